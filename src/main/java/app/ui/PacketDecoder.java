/*
 * Maps a numeric category id and a byte array to a newly built message object, choosing the
 * message class through one switch on the id. The instance method decode is the inherited entry
 * point and only forwards to the static decodePacket, which callers can also reach without an
 * instance. Each case creates a new message and fills it in one of two ways: by handing it and the
 * bytes to ReaderAdapter.mergeFrom, or by wrapping a CodedInputReader in AnimatorRes and calling
 * readFrom. An id with no case, and any throwable raised while reading, leaves decodePacket as
 * that same throwable through sneakyThrow, so checked exceptions such as IOException reach callers
 * without a throws clause. The class has no fields, so calls keep nothing between them and need no
 * set-up order.
 */
package app.ui;

import java.io.IOException;

/**
 * Decodes messages by their type id.
 */
public final class PacketDecoder extends Decoder {

    /**
     * Overrides the Decoder hook and widens the Message result to Object. The override adds no
     * logic, so an instance call and a direct call to decodePacket give the same object for the
     * same id and bytes, and raise the same exceptions.
     */
    @Override
    public final Object decode(int categoryId, byte[] data) {
        // Forwarding keeps the switch in decodePacket as the one place where ids are mapped to
        // classes. Anything thrown inside decodePacket passes straight through here, undeclared
        // checked exceptions included, because sneakyThrow has already hidden them from the
        // compiler.
        return decodePacket(categoryId, data);
    }

    /**
     * Static, so it needs no PacketDecoder instance and reads no instance state. For example, id 2
     * yields a Message2 built by mergeFrom, while id 3 yields a Message3 filled in place by
     * readFrom. Nothing is kept between calls, so two calls with the same id return two separate
     * objects.
     */
    public static Message decodePacket(int categoryId, byte[] data) {
        // The try wraps the whole switch, so a failure in any case and the IOException from the
        // default all reach the one catch below and leave by the same route.
        try {
            // Java picks the case of an int switch by value, so the ascending order of the labels
            // has no effect on which one runs. A repeated label would not compile, so each listed
            // id maps to exactly one class. Ids in the gaps, such as 6, 10 or 14, have no case and
            // fall to default.
            switch (categoryId) {
                // Stream-style cases read through an AnimatorRes instead of mergeFrom. Ids 1, 3,
                // 4, 53, 80, 82, 83, 84, 90, 96, 185, 189, 190, 191, 194, 196, 197, 198, 203, 205,
                // 206, 207, 2571 and 2649 use this path. All other listed ids use mergeFrom.
                // Moving an id from one path to the other changes which code reads its bytes, so
                // the path has to match the class.
                case 1:
                    {
                        // The local is typed as Message so that readFrom can be called on
                        // it. A new instance is created per call, so no decoded state is shared
                        // between calls or between ids.
                        Message message = new Message1();
                        // The full array length is passed as the second argument. If data is null,
                        // data.length throws NullPointerException here before any message reading
                        // starts, and the catch rethrows it unchanged.
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        // The wrappers are built from the inside out: ReaderAdapter.adapt wraps
                        // the reader, AnimatorRes wraps that result, and readFrom consumes the
                        // AnimatorRes. Any value readFrom returns is ignored, so the result is the
                        // same object created above, filled in place.
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        // The cast turns the Message-typed local back into its concrete
                        // class so the return matches the Message result type. It always succeeds,
                        // because the local was created as this very class two lines up.
                        return (Message1) message;
                    }
                // In this path, mergeFrom gets the new, empty Message2 and the raw bytes in one
                // call, so no reader is built here.
                case 2:
                    // The object returned is what mergeFrom hands back, not a separately held
                    // local. If that object were of another class, this cast would throw
                    // ClassCastException, and the catch would rethrow it like any other failure.
                    return (Message2) ReaderAdapter.mergeFrom(new Message2(), data);
                // Id 3 uses the stream path again. Between the two stream cases, 1 and 3, id 2 is
                // the only mergeFrom case.
                case 3:
                    {
                        // The braces around this case limit message and source to it. Every case
                        // of a switch shares one scope, so without the braces the same names
                        // declared again in the next stream block would fail to compile.
                        Message message = new Message3();
                        // A new reader is made on every call, so no reader or read position is
                        // shared between packets or between ids.
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        // If readFrom throws, the return below is skipped and the partly filled
                        // Message3 is dropped. The caller gets only the exception, rethrown by the
                        // catch.
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message3) message;
                    }
                case 4:
                    {
                        // For id 4 the steps are: create Message4, build a reader over data, adapt
                        // it, wrap it in AnimatorRes, call readFrom, then return that same
                        // Message4.
                        Message message = new Message4();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message4) message;
                    }
                // Id 6 has no case, so a call with 6 jumps past here to default and ends in an
                // IOException.
                case 5:
                    // If mergeFrom throws, the fresh Message5 passed to it is never returned, so a
                    // failed decode gives back no object at all, only the exception.
                    return (Message5) ReaderAdapter.mergeFrom(new Message5(), data);
                case 7:
                    return (Message7) ReaderAdapter.mergeFrom(new Message7(), data);
                case 8:
                    return (Message8) ReaderAdapter.mergeFrom(new Message8(), data);
                case 9:
                    return (Message9) ReaderAdapter.mergeFrom(new Message9(), data);
                // Id 10 has no case, so the run of mergeFrom ids 7 to 9 breaks here and resumes at
                // 11.
                case 11:
                    return (Message11) ReaderAdapter.mergeFrom(new Message11(), data);
                case 12:
                    return (Message12) ReaderAdapter.mergeFrom(new Message12(), data);
                case 13:
                    return (Message13) ReaderAdapter.mergeFrom(new Message13(), data);
                // Ids 14 to 19 have no case. Each of them reaches default, just like an id far
                // outside the listed range.
                case 20:
                    return (Message20) ReaderAdapter.mergeFrom(new Message20(), data);
                case 23:
                    return (Message23) ReaderAdapter.mergeFrom(new Message23(), data);
                case 24:
                    return (Message24) ReaderAdapter.mergeFrom(new Message24(), data);
                case 25:
                    return (Message25) ReaderAdapter.mergeFrom(new Message25(), data);
                case 26:
                    return (Message26) ReaderAdapter.mergeFrom(new Message26(), data);
                case 27:
                    return (Message27) ReaderAdapter.mergeFrom(new Message27(), data);
                // Id 28 is absent, so 27 and 29 are neighbours in the switch but not consecutive
                // ids.
                case 29:
                    return (Message29) ReaderAdapter.mergeFrom(new Message29(), data);
                case 30:
                    return (Message30) ReaderAdapter.mergeFrom(new Message30(), data);
                case 31:
                    return (Message31) ReaderAdapter.mergeFrom(new Message31(), data);
                case 32:
                    return (Message32) ReaderAdapter.mergeFrom(new Message32(), data);
                case 33:
                    return (Message33) ReaderAdapter.mergeFrom(new Message33(), data);
                case 34:
                    return (Message34) ReaderAdapter.mergeFrom(new Message34(), data);
                // Ids 35 to 49 are absent, so the mergeFrom run from 29 to 34 ends at 34 and picks
                // up again here at 50.
                case 50:
                    return (Message50) ReaderAdapter.mergeFrom(new Message50(), data);
                case 51:
                    return (Message51) ReaderAdapter.mergeFrom(new Message51(), data);
                // Id 52 has no case. Id 53 goes back to the stream path between two mergeFrom
                // cases, 51 and 55, so neighbouring ids do not share a path.
                case 53:
                    {
                        Message message = new Message53();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        // As in every stream block, readFrom works on the wrapper, not on data
                        // directly, so the bytes reach Message53 only through the AnimatorRes
                        // built on the adapted reader.
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message53) message;
                    }
                case 55:
                    return (Message55) ReaderAdapter.mergeFrom(new Message55(), data);
                case 57:
                    return (Message57) ReaderAdapter.mergeFrom(new Message57(), data);
                // Ids 58 to 64 are absent, so a call with any of them ends at default.
                case 65:
                    return (Message65) ReaderAdapter.mergeFrom(new Message65(), data);
                case 66:
                    return (Message66) ReaderAdapter.mergeFrom(new Message66(), data);
                case 69:
                    return (Message69) ReaderAdapter.mergeFrom(new Message69(), data);
                case 70:
                    return (Message70) ReaderAdapter.mergeFrom(new Message70(), data);
                case 71:
                    return (Message71) ReaderAdapter.mergeFrom(new Message71(), data);
                case 72:
                    return (Message72) ReaderAdapter.mergeFrom(new Message72(), data);
                case 73:
                    return (Message73) ReaderAdapter.mergeFrom(new Message73(), data);
                case 74:
                    return (Message74) ReaderAdapter.mergeFrom(new Message74(), data);
                case 75:
                    return (Message75) ReaderAdapter.mergeFrom(new Message75(), data);
                case 76:
                    return (Message76) ReaderAdapter.mergeFrom(new Message76(), data);
                case 77:
                    return (Message77) ReaderAdapter.mergeFrom(new Message77(), data);
                case 78:
                    return (Message78) ReaderAdapter.mergeFrom(new Message78(), data);
                // Id 79 has no case. From 80 to 84 every id except 81 uses the stream path, so 81
                // is the only mergeFrom case in that run.
                case 80:
                    {
                        Message message = new Message80();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        // An exception from readFrom here leaves the Message80 created above
                        // unreturned. The catch passes on the original throwable, so the caller
                        // sees the reader's own exception type, not a wrapper.
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message80) message;
                    }
                case 81:
                    return (Message81) ReaderAdapter.mergeFrom(new Message81(), data);
                case 82:
                    {
                        Message message = new Message82();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message82) message;
                    }
                case 83:
                    {
                        Message message = new Message83();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message83) message;
                    }
                case 84:
                    {
                        Message message = new Message84();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message84) message;
                    }
                // After the stream case 84, ids 85 to 89 return to mergeFrom before 90 switches to
                // the stream path again.
                case 85:
                    return (Message85) ReaderAdapter.mergeFrom(new Message85(), data);
                case 86:
                    return (Message86) ReaderAdapter.mergeFrom(new Message86(), data);
                case 87:
                    return (Message87) ReaderAdapter.mergeFrom(new Message87(), data);
                case 88:
                    return (Message88) ReaderAdapter.mergeFrom(new Message88(), data);
                case 89:
                    return (Message89) ReaderAdapter.mergeFrom(new Message89(), data);
                // Id 90 uses the stream path, and its neighbours 89 and 91 use mergeFrom. Moving
                // it to mergeFrom would change which code reads its bytes.
                case 90:
                    {
                        Message message = new Message90();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message90) message;
                    }
                case 91:
                    return (Message91) ReaderAdapter.mergeFrom(new Message91(), data);
                case 92:
                    return (Message92) ReaderAdapter.mergeFrom(new Message92(), data);
                // Ids 93 to 95 have no case. Id 96 is the last stream-path id below 185, because
                // every case from 97 to 184 uses mergeFrom.
                case 96:
                    {
                        Message message = new Message96();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message96) message;
                    }
                case 97:
                    return (Message97) ReaderAdapter.mergeFrom(new Message97(), data);
                case 98:
                    return (Message98) ReaderAdapter.mergeFrom(new Message98(), data);
                case 99:
                    return (Message99) ReaderAdapter.mergeFrom(new Message99(), data);
                case 100:
                    return (Message100) ReaderAdapter.mergeFrom(new Message100(), data);
                case 101:
                    return (Message101) ReaderAdapter.mergeFrom(new Message101(), data);
                case 102:
                    return (Message102) ReaderAdapter.mergeFrom(new Message102(), data);
                case 103:
                    return (Message103) ReaderAdapter.mergeFrom(new Message103(), data);
                case 104:
                    return (Message104) ReaderAdapter.mergeFrom(new Message104(), data);
                case 105:
                    return (Message105) ReaderAdapter.mergeFrom(new Message105(), data);
                // Ids 106 to 111 are absent, so 105 and 112 sit next to each other in the switch.
                case 112:
                    return (Message112) ReaderAdapter.mergeFrom(new Message112(), data);
                case 113:
                    return (Message113) ReaderAdapter.mergeFrom(new Message113(), data);
                case 114:
                    return (Message114) ReaderAdapter.mergeFrom(new Message114(), data);
                case 115:
                    return (Message115) ReaderAdapter.mergeFrom(new Message115(), data);
                case 116:
                    return (Message116) ReaderAdapter.mergeFrom(new Message116(), data);
                case 117:
                    return (Message117) ReaderAdapter.mergeFrom(new Message117(), data);
                case 118:
                    return (Message118) ReaderAdapter.mergeFrom(new Message118(), data);
                case 119:
                    return (Message119) ReaderAdapter.mergeFrom(new Message119(), data);
                // Id 120 has no case and falls to default.
                case 121:
                    return (Message121) ReaderAdapter.mergeFrom(new Message121(), data);
                case 122:
                    return (Message122) ReaderAdapter.mergeFrom(new Message122(), data);
                case 123:
                    return (Message123) ReaderAdapter.mergeFrom(new Message123(), data);
                case 124:
                    return (Message124) ReaderAdapter.mergeFrom(new Message124(), data);
                case 128:
                    return (Message128) ReaderAdapter.mergeFrom(new Message128(), data);
                case 134:
                    return (Message134) ReaderAdapter.mergeFrom(new Message134(), data);
                case 135:
                    return (Message135) ReaderAdapter.mergeFrom(new Message135(), data);
                case 138:
                    return (Message138) ReaderAdapter.mergeFrom(new Message138(), data);
                case 141:
                    return (Message141) ReaderAdapter.mergeFrom(new Message141(), data);
                case 142:
                    return (Message142) ReaderAdapter.mergeFrom(new Message142(), data);
                case 144:
                    return (Message144) ReaderAdapter.mergeFrom(new Message144(), data);
                case 145:
                    return (Message145) ReaderAdapter.mergeFrom(new Message145(), data);
                // There is a large gap here: ids 146 to 176, thirty-one values, have no case and
                // all reach default.
                case 177:
                    return (Message177) ReaderAdapter.mergeFrom(new Message177(), data);
                case 178:
                    return (Message178) ReaderAdapter.mergeFrom(new Message178(), data);
                case 179:
                    return (Message179) ReaderAdapter.mergeFrom(new Message179(), data);
                case 180:
                    return (Message180) ReaderAdapter.mergeFrom(new Message180(), data);
                case 181:
                    return (Message181) ReaderAdapter.mergeFrom(new Message181(), data);
                case 182:
                    return (Message182) ReaderAdapter.mergeFrom(new Message182(), data);
                case 183:
                    return (Message183) ReaderAdapter.mergeFrom(new Message183(), data);
                case 184:
                    return (Message184) ReaderAdapter.mergeFrom(new Message184(), data);
                // Id 185 switches to the stream path. Ids 187 and 188 are absent, so the next case
                // after 186 is the stream case 189.
                case 185:
                    {
                        Message message = new Message185();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message185) message;
                    }
                case 186:
                    return (Message186) ReaderAdapter.mergeFrom(new Message186(), data);
                case 189:
                    {
                        Message message = new Message189();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        // The cast to Message189 only restores the concrete type of the local, so
                        // it cannot fail. Exceptions in this block can only come from building the
                        // reader, adapting it, wrapping it, or reading.
                        return (Message189) message;
                    }
                case 190:
                    {
                        Message message = new Message190();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message190) message;
                    }
                case 191:
                    {
                        Message message = new Message191();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message191) message;
                    }
                // Id 192 is absent. Id 193 is a mergeFrom case inside a run where 189, 190, 191
                // and 194 use the stream path.
                case 193:
                    return (Message193) ReaderAdapter.mergeFrom(new Message193(), data);
                case 194:
                    {
                        Message message = new Message194();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message194) message;
                    }
                case 195:
                    return (Message195) ReaderAdapter.mergeFrom(new Message195(), data);
                // Ids 196, 197 and 198 form a run of three stream cases in a row. Each one builds
                // its own reader and wrapper.
                case 196:
                    {
                        Message message = new Message196();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message196) message;
                    }
                case 197:
                    {
                        Message message = new Message197();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message197) message;
                    }
                case 198:
                    {
                        Message message = new Message198();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message198) message;
                    }
                // Id 199 returns to mergeFrom after the stream run that ends at 198. The ids from
                // 199 to 202 all use mergeFrom.
                case 199:
                    return (Message199) ReaderAdapter.mergeFrom(new Message199(), data);
                case 200:
                    return (Message200) ReaderAdapter.mergeFrom(new Message200(), data);
                case 201:
                    return (Message201) ReaderAdapter.mergeFrom(new Message201(), data);
                case 202:
                    return (Message202) ReaderAdapter.mergeFrom(new Message202(), data);
                // Id 203 uses the stream path. Id 204 has no case, and 205, 206 and 207 continue
                // the stream path.
                case 203:
                    {
                        Message message = new Message203();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message203) message;
                    }
                case 205:
                    {
                        Message message = new Message205();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message205) message;
                    }
                case 206:
                    {
                        Message message = new Message206();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message206) message;
                    }
                case 207:
                    {
                        Message message = new Message207();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message207) message;
                    }
                // Id 208 is absent. From 209 upward every case uses mergeFrom until the stream
                // case 2571.
                case 209:
                    return (Message209) ReaderAdapter.mergeFrom(new Message209(), data);
                case 210:
                    return (Message210) ReaderAdapter.mergeFrom(new Message210(), data);
                case 211:
                    return (Message211) ReaderAdapter.mergeFrom(new Message211(), data);
                case 212:
                    return (Message212) ReaderAdapter.mergeFrom(new Message212(), data);
                case 213:
                    return (Message213) ReaderAdapter.mergeFrom(new Message213(), data);
                case 214:
                    return (Message214) ReaderAdapter.mergeFrom(new Message214(), data);
                case 215:
                    return (Message215) ReaderAdapter.mergeFrom(new Message215(), data);
                case 216:
                    return (Message216) ReaderAdapter.mergeFrom(new Message216(), data);
                case 217:
                    return (Message217) ReaderAdapter.mergeFrom(new Message217(), data);
                case 218:
                    return (Message218) ReaderAdapter.mergeFrom(new Message218(), data);
                case 219:
                    return (Message219) ReaderAdapter.mergeFrom(new Message219(), data);
                case 220:
                    return (Message220) ReaderAdapter.mergeFrom(new Message220(), data);
                // Ids 221 and 223 have no case, so 222 stands alone between them.
                case 222:
                    return (Message222) ReaderAdapter.mergeFrom(new Message222(), data);
                case 224:
                    return (Message224) ReaderAdapter.mergeFrom(new Message224(), data);
                case 225:
                    return (Message225) ReaderAdapter.mergeFrom(new Message225(), data);
                case 226:
                    return (Message226) ReaderAdapter.mergeFrom(new Message226(), data);
                case 227:
                    return (Message227) ReaderAdapter.mergeFrom(new Message227(), data);
                case 229:
                    return (Message229) ReaderAdapter.mergeFrom(new Message229(), data);
                case 230:
                    return (Message230) ReaderAdapter.mergeFrom(new Message230(), data);
                case 231:
                    return (Message231) ReaderAdapter.mergeFrom(new Message231(), data);
                case 232:
                    return (Message232) ReaderAdapter.mergeFrom(new Message232(), data);
                case 233:
                    return (Message233) ReaderAdapter.mergeFrom(new Message233(), data);
                case 234:
                    return (Message234) ReaderAdapter.mergeFrom(new Message234(), data);
                case 235:
                    return (Message235) ReaderAdapter.mergeFrom(new Message235(), data);
                // Ids 236 and 237 are absent and fall to default.
                case 238:
                    return (Message238) ReaderAdapter.mergeFrom(new Message238(), data);
                case 239:
                    return (Message239) ReaderAdapter.mergeFrom(new Message239(), data);
                case 240:
                    return (Message240) ReaderAdapter.mergeFrom(new Message240(), data);
                case 241:
                    return (Message241) ReaderAdapter.mergeFrom(new Message241(), data);
                case 242:
                    return (Message242) ReaderAdapter.mergeFrom(new Message242(), data);
                case 243:
                    return (Message243) ReaderAdapter.mergeFrom(new Message243(), data);
                case 244:
                    return (Message244) ReaderAdapter.mergeFrom(new Message244(), data);
                case 245:
                    return (Message245) ReaderAdapter.mergeFrom(new Message245(), data);
                case 246:
                    return (Message246) ReaderAdapter.mergeFrom(new Message246(), data);
                case 247:
                    return (Message247) ReaderAdapter.mergeFrom(new Message247(), data);
                // Ids 248 to 261 have no case. Above 263 the ids jump to 593, so every id from 264
                // to 592 reaches default.
                case 262:
                    return (Message262) ReaderAdapter.mergeFrom(new Message262(), data);
                case 263:
                    return (Message263) ReaderAdapter.mergeFrom(new Message263(), data);
                case 593:
                    return (Message593) ReaderAdapter.mergeFrom(new Message593(), data);
                case 594:
                    return (Message594) ReaderAdapter.mergeFrom(new Message594(), data);
                // Ids 595 to 1280 have no case. Only 1281 and 1282 are handled before the next
                // run, which starts at 2561.
                case 1281:
                    return (Message1281) ReaderAdapter.mergeFrom(new Message1281(), data);
                case 1282:
                    return (Message1282) ReaderAdapter.mergeFrom(new Message1282(), data);
                // The run starting at 2561 is the densest in the switch. From 2561 to 2576 every
                // id has a case, and only 2571 uses the stream path.
                case 2561:
                    return (Message2561) ReaderAdapter.mergeFrom(new Message2561(), data);
                case 2562:
                    return (Message2562) ReaderAdapter.mergeFrom(new Message2562(), data);
                case 2563:
                    return (Message2563) ReaderAdapter.mergeFrom(new Message2563(), data);
                case 2564:
                    return (Message2564) ReaderAdapter.mergeFrom(new Message2564(), data);
                case 2565:
                    return (Message2565) ReaderAdapter.mergeFrom(new Message2565(), data);
                case 2566:
                    return (Message2566) ReaderAdapter.mergeFrom(new Message2566(), data);
                case 2567:
                    return (Message2567) ReaderAdapter.mergeFrom(new Message2567(), data);
                case 2568:
                    return (Message2568) ReaderAdapter.mergeFrom(new Message2568(), data);
                case 2569:
                    return (Message2569) ReaderAdapter.mergeFrom(new Message2569(), data);
                case 2570:
                    return (Message2570) ReaderAdapter.mergeFrom(new Message2570(), data);
                // Id 2571 is the only stream-path id between 2561 and 2576, so it builds its
                // reader and wrapper while its neighbours call mergeFrom.
                case 2571:
                    {
                        Message message = new Message2571();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message2571) message;
                    }
                case 2572:
                    return (Message2572) ReaderAdapter.mergeFrom(new Message2572(), data);
                case 2573:
                    return (Message2573) ReaderAdapter.mergeFrom(new Message2573(), data);
                case 2574:
                    return (Message2574) ReaderAdapter.mergeFrom(new Message2574(), data);
                case 2575:
                    return (Message2575) ReaderAdapter.mergeFrom(new Message2575(), data);
                case 2576:
                    return (Message2576) ReaderAdapter.mergeFrom(new Message2576(), data);
                // Ids 2577 and 2578 are absent. For example, 2577 falls to default and raises an
                // IOException, while 2579 builds a Message2579.
                case 2579:
                    return (Message2579) ReaderAdapter.mergeFrom(new Message2579(), data);
                case 2580:
                    return (Message2580) ReaderAdapter.mergeFrom(new Message2580(), data);
                // Ids 2581 to 2587 have no case and all reach default.
                case 2588:
                    return (Message2588) ReaderAdapter.mergeFrom(new Message2588(), data);
                case 2589:
                    return (Message2589) ReaderAdapter.mergeFrom(new Message2589(), data);
                case 2590:
                    return (Message2590) ReaderAdapter.mergeFrom(new Message2590(), data);
                case 2593:
                    return (Message2593) ReaderAdapter.mergeFrom(new Message2593(), data);
                case 2597:
                    return (Message2597) ReaderAdapter.mergeFrom(new Message2597(), data);
                case 2598:
                    return (Message2598) ReaderAdapter.mergeFrom(new Message2598(), data);
                case 2600:
                    return (Message2600) ReaderAdapter.mergeFrom(new Message2600(), data);
                case 2601:
                    return (Message2601) ReaderAdapter.mergeFrom(new Message2601(), data);
                case 2602:
                    return (Message2602) ReaderAdapter.mergeFrom(new Message2602(), data);
                case 2603:
                    return (Message2603) ReaderAdapter.mergeFrom(new Message2603(), data);
                case 2604:
                    return (Message2604) ReaderAdapter.mergeFrom(new Message2604(), data);
                case 2605:
                    return (Message2605) ReaderAdapter.mergeFrom(new Message2605(), data);
                case 2606:
                    return (Message2606) ReaderAdapter.mergeFrom(new Message2606(), data);
                case 2609:
                    return (Message2609) ReaderAdapter.mergeFrom(new Message2609(), data);
                case 2610:
                    return (Message2610) ReaderAdapter.mergeFrom(new Message2610(), data);
                case 2611:
                    return (Message2611) ReaderAdapter.mergeFrom(new Message2611(), data);
                case 2612:
                    return (Message2612) ReaderAdapter.mergeFrom(new Message2612(), data);
                case 2613:
                    return (Message2613) ReaderAdapter.mergeFrom(new Message2613(), data);
                case 2614:
                    return (Message2614) ReaderAdapter.mergeFrom(new Message2614(), data);
                // Ids 2615 to 2624 are absent, so the run from 2609 to 2614 jumps straight to
                // 2625.
                case 2625:
                    return (Message2625) ReaderAdapter.mergeFrom(new Message2625(), data);
                case 2628:
                    return (Message2628) ReaderAdapter.mergeFrom(new Message2628(), data);
                case 2629:
                    return (Message2629) ReaderAdapter.mergeFrom(new Message2629(), data);
                case 2631:
                    return (Message2631) ReaderAdapter.mergeFrom(new Message2631(), data);
                case 2632:
                    return (Message2632) ReaderAdapter.mergeFrom(new Message2632(), data);
                case 2633:
                    return (Message2633) ReaderAdapter.mergeFrom(new Message2633(), data);
                case 2634:
                    return (Message2634) ReaderAdapter.mergeFrom(new Message2634(), data);
                case 2635:
                    return (Message2635) ReaderAdapter.mergeFrom(new Message2635(), data);
                case 2636:
                    return (Message2636) ReaderAdapter.mergeFrom(new Message2636(), data);
                case 2637:
                    return (Message2637) ReaderAdapter.mergeFrom(new Message2637(), data);
                case 2638:
                    return (Message2638) ReaderAdapter.mergeFrom(new Message2638(), data);
                case 2639:
                    return (Message2639) ReaderAdapter.mergeFrom(new Message2639(), data);
                case 2641:
                    return (Message2641) ReaderAdapter.mergeFrom(new Message2641(), data);
                case 2642:
                    return (Message2642) ReaderAdapter.mergeFrom(new Message2642(), data);
                // Id 2649 is the highest stream-path id. Every case above it, up to 44561, uses
                // mergeFrom.
                case 2649:
                    {
                        Message message = new Message2649();
                        CodedInputReader source = new CodedInputReader(data, data.length);
                        // If data is empty, data.length is 0 and that is what the reader is given.
                        // What the read then produces is decided by CodedInputReader and readFrom,
                        // not by this block.
                        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(source)));
                        return (Message2649) message;
                    }
                case 2650:
                    return (Message2650) ReaderAdapter.mergeFrom(new Message2650(), data);
                case 2651:
                    return (Message2651) ReaderAdapter.mergeFrom(new Message2651(), data);
                case 2652:
                    return (Message2652) ReaderAdapter.mergeFrom(new Message2652(), data);
                case 2654:
                    return (Message2654) ReaderAdapter.mergeFrom(new Message2654(), data);
                case 2657:
                    return (Message2657) ReaderAdapter.mergeFrom(new Message2657(), data);
                case 2658:
                    return (Message2658) ReaderAdapter.mergeFrom(new Message2658(), data);
                case 2660:
                    return (Message2660) ReaderAdapter.mergeFrom(new Message2660(), data);
                case 2661:
                    return (Message2661) ReaderAdapter.mergeFrom(new Message2661(), data);
                case 2662:
                    return (Message2662) ReaderAdapter.mergeFrom(new Message2662(), data);
                case 2663:
                    return (Message2663) ReaderAdapter.mergeFrom(new Message2663(), data);
                case 2664:
                    return (Message2664) ReaderAdapter.mergeFrom(new Message2664(), data);
                case 2665:
                    return (Message2665) ReaderAdapter.mergeFrom(new Message2665(), data);
                case 2666:
                    return (Message2666) ReaderAdapter.mergeFrom(new Message2666(), data);
                case 2667:
                    return (Message2667) ReaderAdapter.mergeFrom(new Message2667(), data);
                case 2668:
                    return (Message2668) ReaderAdapter.mergeFrom(new Message2668(), data);
                case 2669:
                    return (Message2669) ReaderAdapter.mergeFrom(new Message2669(), data);
                case 2670:
                    return (Message2670) ReaderAdapter.mergeFrom(new Message2670(), data);
                case 2671:
                    return (Message2671) ReaderAdapter.mergeFrom(new Message2671(), data);
                case 2673:
                    return (Message2673) ReaderAdapter.mergeFrom(new Message2673(), data);
                case 2675:
                    return (Message2675) ReaderAdapter.mergeFrom(new Message2675(), data);
                case 2676:
                    return (Message2676) ReaderAdapter.mergeFrom(new Message2676(), data);
                case 2677:
                    return (Message2677) ReaderAdapter.mergeFrom(new Message2677(), data);
                case 2678:
                    return (Message2678) ReaderAdapter.mergeFrom(new Message2678(), data);
                case 2679:
                    return (Message2679) ReaderAdapter.mergeFrom(new Message2679(), data);
                case 2680:
                    return (Message2680) ReaderAdapter.mergeFrom(new Message2680(), data);
                case 2683:
                    return (Message2683) ReaderAdapter.mergeFrom(new Message2683(), data);
                case 2684:
                    return (Message2684) ReaderAdapter.mergeFrom(new Message2684(), data);
                case 2685:
                    return (Message2685) ReaderAdapter.mergeFrom(new Message2685(), data);
                case 2686:
                    return (Message2686) ReaderAdapter.mergeFrom(new Message2686(), data);
                // Ids 2687 to 2720 have no case, so 2686 and 2721 are neighbours in the switch.
                case 2721:
                    return (Message2721) ReaderAdapter.mergeFrom(new Message2721(), data);
                case 2722:
                    return (Message2722) ReaderAdapter.mergeFrom(new Message2722(), data);
                // Ids 2723 to 2781 are absent. From 2782 to 2796 only 2788 is missing.
                case 2782:
                    return (Message2782) ReaderAdapter.mergeFrom(new Message2782(), data);
                case 2783:
                    return (Message2783) ReaderAdapter.mergeFrom(new Message2783(), data);
                case 2784:
                    return (Message2784) ReaderAdapter.mergeFrom(new Message2784(), data);
                case 2785:
                    return (Message2785) ReaderAdapter.mergeFrom(new Message2785(), data);
                case 2786:
                    return (Message2786) ReaderAdapter.mergeFrom(new Message2786(), data);
                case 2787:
                    return (Message2787) ReaderAdapter.mergeFrom(new Message2787(), data);
                case 2789:
                    return (Message2789) ReaderAdapter.mergeFrom(new Message2789(), data);
                case 2790:
                    return (Message2790) ReaderAdapter.mergeFrom(new Message2790(), data);
                case 2791:
                    return (Message2791) ReaderAdapter.mergeFrom(new Message2791(), data);
                case 2792:
                    return (Message2792) ReaderAdapter.mergeFrom(new Message2792(), data);
                case 2793:
                    return (Message2793) ReaderAdapter.mergeFrom(new Message2793(), data);
                case 2794:
                    return (Message2794) ReaderAdapter.mergeFrom(new Message2794(), data);
                case 2795:
                    return (Message2795) ReaderAdapter.mergeFrom(new Message2795(), data);
                case 2796:
                    return (Message2796) ReaderAdapter.mergeFrom(new Message2796(), data);
                // 44561 is the largest handled id. Zero, negative ids, and every id above 2796
                // other than 44561 fall to default.
                case 44561:
                    return (Message44561) ReaderAdapter.mergeFrom(new Message44561(), data);
                // Reached for every id without a case, for example 0, -1, 6 or 2577. The
                // IOException is created inside the try, so the catch below takes it and
                // sneakyThrow rethrows it unchanged. Callers receive a checked IOException with a
                // null message, even though decodePacket declares no exceptions.
                default:
                    throw new IOException();
            }
        } catch (Throwable e) {
            // Catching Throwable covers checked exceptions, runtime exceptions and errors alike.
            // sneakyThrow throws the same object, so its type and stack trace are kept. The throw
            // keyword here is for the compiler: sneakyThrow never returns, and writing throw tells
            // javac that this path ends, so no return is needed after the switch.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased to Throwable at run time, so it never fails and
        // changes nothing about the object. At the call site T is inferred as RuntimeException, so
        // javac treats the throw as unchecked and asks no throws clause of decodePacket or decode.
        // The RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(e); the method itself always throws and never returns.
        throw (T) thrown;
    }
}
