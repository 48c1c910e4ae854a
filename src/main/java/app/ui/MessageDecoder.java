/*
 * Turns a received message body into a reply object. decode hands the type code and bytes to
 * decodeMessage, which creates a new instance of the class listed for that code, wraps the bytes
 * in a CodedInputReader adapted into an AnimatorRes, and lets the instance fill its own fields. No
 * state is kept between calls, since each successful call builds a fresh reader and a fresh reply.
 * Codes with no case are rejected with an IOException before the bytes are touched.
 */
package app.ui;

import java.io.IOException;

public final class MessageDecoder extends Decoder {
  /**
   * Override used by the generic Decoder path. It only forwards, so the returned Object is the
   * Reply built by decodeMessage, and unknown types surface as the same IOException.
   */
  @Override
  public final Object decode(int type, byte[] body) throws IOException {
    return decodeMessage(type, body);
  }

  // Creates the reply for the given wire type code and reads its fields from the bytes.
  public static Reply decodeMessage(
      int messageIndex,
      byte[] bytes) throws IOException {
    // Declared as Item because readFields is called through it below. Every non-throwing branch of
    // the switch assigns it, so it is definitely assigned by the time the reader is built.
    Item msg;
    // Codes are matched by exact value and are sparse: one run lies between 1 and 222 and another
    // between 2561 and 2707. Gaps such as 2 and 3, or 223 to 2560, fall to the default branch. For
    // example, code 5 creates an AuthResponse and code 2598 creates a DoCall, and each stays empty
    // until readFields fills it.
    switch (messageIndex) {
      case 1: {
        msg = new ReplyType1();
        break;
      }
      case 4: {
        msg = new ReplyType4();
        break;
      }
      case 5: {
        msg = new AuthResponse();
        break;
      }
      case 6: {
        msg = new ReplyType6();
        break;
      }
      case 7: {
        msg = new ReplyType7();
        break;
      }
      case 8: {
        msg = new ReplyType8();
        break;
      }
      case 9: {
        msg = new ReplyType9();
        break;
      }
      case 16: {
        msg = new ReplyType16();
        break;
      }
      case 19: {
        msg = new ReplyType19();
        break;
      }
      case 20: {
        msg = new ReplyType20();
        break;
      }
      case 21: {
        msg = new ReplyType21();
        break;
      }
      case 22: {
        msg = new ReplyType22();
        break;
      }
      case 23: {
        msg = new ReplyType23();
        break;
      }
      case 24: {
        msg = new ReplyType24();
        break;
      }
      case 28: {
        msg = new ImportContactsResponse();
        break;
      }
      case 32: {
        msg = new ReplyType32();
        break;
      }
      case 33: {
        msg = new ReplyType33();
        break;
      }
      case 36: {
        msg = new ReplyType36();
        break;
      }
      case 38: {
        msg = new ReplyType38();
        break;
      }
      case 39: {
        msg = new ReplyType39();
        break;
      }
      case 40: {
        msg = new ReplyType40();
        break;
      }
      case 41: {
        msg = new ReplyType41();
        break;
      }
      case 42: {
        msg = new ReplyType42();
        break;
      }
      case 44: {
        msg = new ReplyType44();
        break;
      }
      case 46: {
        msg = new ReplyType46();
        break;
      }
      case 47: {
        msg = new ReplyType47();
        break;
      }
      case 48: {
        msg = new ReplyType48();
        break;
      }
      case 50: {
        msg = new ReplyType50();
        break;
      }
      case 51: {
        msg = new ReplyType51();
        break;
      }
      case 52: {
        msg = new ReplyType52();
        break;
      }
      case 53: {
        msg = new ReplyType53();
        break;
      }
      case 54: {
        msg = new ReplyType54();
        break;
      }
      case 55: {
        msg = new ReplyType55();
        break;
      }
      case 56: {
        msg = new ReplyType56();
        break;
      }
      case 72: {
        msg = new ReplyType72();
        break;
      }
      case 73: {
        msg = new ReplyType73();
        break;
      }
      case 74: {
        msg = new ReplyType74();
        break;
      }
      case 80: {
        msg = new ReplyType80();
        break;
      }
      case 81: {
        msg = new GetAuthSessions();
        break;
      }
      case 85: {
        msg = new ReplyType85();
        break;
      }
      case 88: {
        msg = new GetContacts();
        break;
      }
      case 90: {
        msg = new UpdateResponse();
        break;
      }
      case 94: {
        msg = new ReplyType94();
        break;
      }
      case 103: {
        msg = new EditAvatar();
        break;
      }
      case 104: {
        msg = new ReplyType104();
        break;
      }
      case 105: {
        msg = new ReplyType105();
        break;
      }
      case 112: {
        msg = new ReplyType112();
        break;
      }
      case 113: {
        msg = new ReplyType113();
        break;
      }
      case 131: {
        msg = new ReplyType131();
        break;
      }
      case 134: {
        msg = new ReplyType134();
        break;
      }
      case 161: {
        msg = new ReplyType161();
        break;
      }
      case 162: {
        msg = new ReplyType162();
        break;
      }
      case 163: {
        msg = new ReplyType163();
        break;
      }
      case 164: {
        msg = new ReplyType164();
        break;
      }
      case 165: {
        msg = new ReplyType165();
        break;
      }
      case 166: {
        msg = new ReplyType166();
        break;
      }
      case 167: {
        msg = new ReplyType167();
        break;
      }
      case 169: {
        msg = new ReplyType169();
        break;
      }
      case 177: {
        msg = new ReplyType177();
        break;
      }
      case 195: {
        msg = new FileUrlsResponse();
        break;
      }
      case 209: {
        msg = new BoolResponse();
        break;
      }
      case 210: {
        msg = new ReplyType210();
        break;
      }
      case 212: {
        msg = new ReplyType212();
        break;
      }
      case 213: {
        msg = new ReplyType213();
        break;
      }
      case 214: {
        msg = new ReplyType214();
        break;
      }
      case 215: {
        msg = new ReplyType215();
        break;
      }
      case 216: {
        msg = new CreateGroup();
        break;
      }
      case 217: {
        msg = new ReplyType217();
        break;
      }
      case 218: {
        msg = new ReplyType218();
        break;
      }
      case 219: {
        msg = new ReplyType219();
        break;
      }
      case 222: {
        msg = new ReplyType222();
        break;
      }
      // Start of the higher run of codes. These branches behave like the lower ones and differ
      // only in which class is created.
      case 2561: {
        msg = new ReplyType2561();
        break;
      }
      case 2562: {
        msg = new ReplyType2562();
        break;
      }
      case 2563: {
        msg = new ReplyType2563();
        break;
      }
      case 2564: {
        msg = new ReplyType2564();
        break;
      }
      case 2598: {
        msg = new DoCall();
        break;
      }
      case 2609: {
        msg = new ReplyType2609();
        break;
      }
      case 2610: {
        msg = new CreateNewKeyGroup();
        break;
      }
      case 2612: {
        msg = new ReplyType2612();
        break;
      }
      case 2613: {
        msg = new ReplyType2613();
        break;
      }
      case 2614: {
        msg = new ReplyType2614();
        break;
      }
      case 2615: {
        msg = new ReplyType2615();
        break;
      }
      case 2616: {
        msg = new ReplyType2616();
        break;
      }
      case 2617: {
        msg = new ReplyType2617();
        break;
      }
      case 2618: {
        msg = new ReplyType2618();
        break;
      }
      case 2619: {
        msg = new ReplyType2619();
        break;
      }
      case 2620: {
        msg = new ReplyType2620();
        break;
      }
      case 2622: {
        msg = new ReplyType2622();
        break;
      }
      case 2623: {
        msg = new ReplyType2623();
        break;
      }
      case 2627: {
        msg = new ReplyType2627();
        break;
      }
      case 2628: {
        msg = new ReplyType2628();
        break;
      }
      case 2629: {
        msg = new ReplyType2629();
        break;
      }
      case 2630: {
        msg = new ReplyType2630();
        break;
      }
      case 2658: {
        msg = new ReplyType2658();
        break;
      }
      case 2663: {
        msg = new DownloadSharedBlob();
        break;
      }
      case 2664: {
        msg = new ReplyType2664();
        break;
      }
      case 2690: {
        msg = new ReplyType2690();
        break;
      }
      case 2707: {
        msg = new UserRef();
        break;
      }
      // Any code not listed, including zero and negative values, ends here with an IOException
      // that has no message. It is thrown before the byte array is looked at, so a null body with
      // an unknown code still yields IOException rather than NullPointerException.
      default: {
        throw new IOException();
      }
    }

    // Reads the whole array from the start, since the limit passed is bytes.length. A body for a
    // known code must therefore be non-null, or this line throws NullPointerException. Each call
    // gets its own reader, so separate decodes share no read position.
    CodedInputReader inputReader = new CodedInputReader(bytes, bytes.length);
    // The reader is adapted by ReaderAdapter and wrapped in an AnimatorRes, the same type that
    // message classes such as ChangeGroupParentMessage read their numbered fields from. The
    // created instance fills its own fields from it, so the field layout lives in each message
    // class rather than here.
    msg.readFields(new AnimatorRes(ReaderAdapter.adapt(inputReader)));
    // The cast succeeds only if the class chosen for the code is a Reply. Otherwise a
    // ClassCastException is raised here, after the fields have already been read.
    return (Reply) msg;
  }
}
