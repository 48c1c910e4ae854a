/*
 * Builds a fixed, ordered list of Country records once, when the class loads, and offers lookups
 * by name or by code plus direct access to the whole list. The static block first calls initXorKey
 * to set the shared character table and seed. It then calls decode twice per entry to rebuild two
 * strings from slices of that table, and pairs them with an int constant. findByName and
 * findByCode each scan the list in insertion order and return the first match, or null.
 * getInstance hands out a lazily created singleton, but every piece of data and every lookup is
 * static, so the instance carries no state of its own.
 */
package app.ui;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Final with only static data, so the list built in the static block is the single copy shared by
 * every caller in the process.
 */
public final class CountryRegistry2 {

	/**
	 * Filled once in the static block in source order; that order decides which entry wins when
	 * two entries share a name or code, and it is the order getEntries exposes to callers.
	 */
	private static final ArrayList<Country> entries;
	/**
	 * Created on first use by getInstance; it holds no fields of its own, because everything the
	 * lookups read is static.
	 */
	private static CountryRegistry2 instance;

	static {
		// Must come first: decode reads xorKey and xorSeed, and both are only assigned here, so
		// any decode call before this line would read unset fields.
		initXorKey();
		// Each entry below takes its first string from one slice of the key table and its second
		// from a following slice. Each slice starts where the previous one ended (start plus
		// length), so an added entry must take new slices beginning at 1115, the first offset past
		// the last slice (1113 plus 2). Reusing an existing start and length gives back exactly
		// the same string.
		entries = new ArrayList<>();
		// The first four entries pass the same first slice (start 0, length 1, same mask), so all
		// four get an equal first string. Their second strings come from distinct two-char slices
		// at 1, 3, 5 and 7.
		entries.add(new Country(decode(0, 1, '\ub1d2').intern(), decode(1, 2, '\uc3f0').intern(), R.string.US));
		entries.add(new Country(decode(0, 1, '\ub1d2').intern(), decode(3, 2, '\u85fc').intern(), R.string.CA));
		// A mask of '\0' leaves each char as the table XOR the index-times-seed term, because XOR
		// with zero changes nothing; the mask is just one more per-call value mixed in.
		entries.add(new Country(decode(0, 1, '\ub1d2').intern(), decode(5, 2, '\0').intern(), R.string.DO));
		entries.add(new Country(decode(0, 1, '\ub1d2').intern(), decode(7, 2, '\0').intern(), R.string.PR));
		// Starts a second group that shares one first slice: offset 9, length 1, used by this
		// entry and the next.
		entries.add(new Country(decode(9, 1, '\u8dbd').intern(), decode(10, 2, '\0').intern(), R.string.RU));
		entries.add(new Country(decode(9, 1, '\u8dbd').intern(), decode(12, 2, '\0').intern(), R.string.KZ));
		// From here on the first slices grow to two chars. Offsets keep advancing by each slice's
		// length, for example 14 then 16, then 18 then 20.
		entries.add(new Country(decode(14, 2, '\0').intern(), decode(16, 2, '\uf13e').intern(), R.string.EG));
		entries.add(new Country(decode(18, 2, '\0').intern(), decode(20, 2, '\ud4ab').intern(), R.string.ZA));
		entries.add(new Country(decode(22, 2, '\u9bff').intern(), decode(24, 2, '\0').intern(), R.string.GR));
		entries.add(new Country(decode(26, 2, '\ufb2d').intern(), decode(28, 2, '\u9e8e').intern(), R.string.NL));
		entries.add(new Country(decode(30, 2, '\u9c35').intern(), decode(32, 2, '\0').intern(), R.string.BE));
		entries.add(new Country(decode(34, 2, '\0').intern(), decode(36, 2, '\ue2ba').intern(), R.string.FR));
		entries.add(new Country(decode(38, 2, '\0').intern(), decode(40, 2, '\0').intern(), R.string.ES));
		entries.add(new Country(decode(42, 2, '\0').intern(), decode(44, 2, '\0').intern(), R.string.HU));
		entries.add(new Country(decode(46, 2, '\0').intern(), decode(48, 2, '\u8fab').intern(), R.string.IT));
		entries.add(new Country(decode(50, 2, '\uc4ea').intern(), decode(52, 2, '\ub73b').intern(), R.string.RO));
		entries.add(new Country(decode(54, 2, '\0').intern(), decode(56, 2, '\0').intern(), R.string.CH));
		entries.add(new Country(decode(58, 2, '\0').intern(), decode(60, 2, '\ubbaa').intern(), R.string.YL));
		entries.add(new Country(decode(62, 2, '\ue44d').intern(), decode(64, 2, '\0').intern(), R.string.AT));
		entries.add(new Country(decode(66, 2, '\0').intern(), decode(68, 2, '\0').intern(), R.string.GB));
		entries.add(new Country(decode(70, 2, '\0').intern(), decode(72, 2, '\u6d4f').intern(), R.string.DK));
		entries.add(new Country(decode(74, 2, '\uc206').intern(), decode(76, 2, '\0').intern(), R.string.SE));
		entries.add(new Country(decode(78, 2, '\0').intern(), decode(80, 2, '\0').intern(), R.string.NO));
		entries.add(new Country(decode(82, 2, '\0').intern(), decode(84, 2, '\0').intern(), R.string.PL));
		entries.add(new Country(decode(86, 2, '\0').intern(), decode(88, 2, '\0').intern(), R.string.DE));
		entries.add(new Country(decode(90, 2, '\0').intern(), decode(92, 2, '\u4468').intern(), R.string.PE));
		entries.add(new Country(decode(94, 2, '\ued6c').intern(), decode(96, 2, '\ubd1c').intern(), R.string.MX));
		entries.add(new Country(decode(98, 2, '\0').intern(), decode(100, 2, '\u3a82').intern(), R.string.CU));
		entries.add(new Country(decode(102, 2, '\0').intern(), decode(104, 2, '\u5471').intern(), R.string.AR));
		entries.add(new Country(decode(106, 2, '\0').intern(), decode(108, 2, '\0').intern(), R.string.BR));
		entries.add(new Country(decode(110, 2, '\0').intern(), decode(112, 2, '\0').intern(), R.string.CL));
		entries.add(new Country(decode(114, 2, '\0').intern(), decode(116, 2, '\ud4f7').intern(), R.string.CO));
		entries.add(new Country(decode(118, 2, '\0').intern(), decode(120, 2, '\u1182').intern(), R.string.VE));
		entries.add(new Country(decode(122, 2, '\u0c1a').intern(), decode(124, 2, '\0').intern(), R.string.MY));
		entries.add(new Country(decode(126, 2, '\0').intern(), decode(128, 2, '\u2637').intern(), R.string.AU));
		entries.add(new Country(decode(130, 2, '\u17a9').intern(), decode(132, 2, '\u0923').intern(), R.string.ID));
		entries.add(new Country(decode(134, 2, '\0').intern(), decode(136, 2, '\0').intern(), R.string.PH));
		entries.add(new Country(decode(138, 2, '\0').intern(), decode(140, 2, '\0').intern(), R.string.NZ));
		entries.add(new Country(decode(142, 2, '\0').intern(), decode(144, 2, '\ub548').intern(), R.string.SG));
		entries.add(new Country(decode(146, 2, '\0').intern(), decode(148, 2, '\ua365').intern(), R.string.TH));
		entries.add(new Country(decode(150, 2, '\0').intern(), decode(152, 2, '\0').intern(), R.string.JP));
		entries.add(new Country(decode(154, 2, '\ueb1d').intern(), decode(156, 2, '\0').intern(), R.string.KR));
		entries.add(new Country(decode(158, 2, '\u4d9b').intern(), decode(160, 2, '\0').intern(), R.string.VN));
		entries.add(new Country(decode(162, 2, '\u6705').intern(), decode(164, 2, '\ubbec').intern(), R.string.CN));
		entries.add(new Country(decode(166, 2, '\u1133').intern(), decode(168, 2, '\0').intern(), R.string.TR));
		entries.add(new Country(decode(170, 2, '\0').intern(), decode(172, 2, '\ubaca').intern(), R.string.IN));
		entries.add(new Country(decode(174, 2, '\0').intern(), decode(176, 2, '\0').intern(), R.string.PK));
		entries.add(new Country(decode(178, 2, '\0').intern(), decode(180, 2, '\u423c').intern(), R.string.AF));
		entries.add(new Country(decode(182, 2, '\0').intern(), decode(184, 2, '\u1255').intern(), R.string.LK));
		entries.add(new Country(decode(186, 2, '\0').intern(), decode(188, 2, '\0').intern(), R.string.MM));
		entries.add(new Country(decode(190, 2, '\0').intern(), decode(192, 2, '\0').intern(), R.string.IR));
		// First slices grow to three chars here, so the offsets step by 3 for the first string and
		// by 2 for the second, giving a stride of 5 per entry (194, 197, then 199).
		entries.add(new Country(decode(194, 3, '\u3425').intern(), decode(197, 2, '\u5752').intern(), R.string.SS));
		entries.add(new Country(decode(199, 3, '\0').intern(), decode(202, 2, '\0').intern(), R.string.MA));
		entries.add(new Country(decode(204, 3, '\ue876').intern(), decode(207, 2, '\u3fe1').intern(), R.string.DZ));
		entries.add(new Country(decode(209, 3, '\0').intern(), decode(212, 2, '\0').intern(), R.string.TN));
		entries.add(new Country(decode(214, 3, '\0').intern(), decode(217, 2, '\0').intern(), R.string.LY));
		entries.add(new Country(decode(219, 3, '\0').intern(), decode(222, 2, '\0').intern(), R.string.GM));
		entries.add(new Country(decode(224, 3, '\0').intern(), decode(227, 2, '\0').intern(), R.string.SN));
		entries.add(new Country(decode(229, 3, '\0').intern(), decode(232, 2, '\0').intern(), R.string.MR));
		entries.add(new Country(decode(234, 3, '\u1e1f').intern(), decode(237, 2, '\u450d').intern(), R.string.ML));
		entries.add(new Country(decode(239, 3, '\0').intern(), decode(242, 2, '\0').intern(), R.string.GN));
		entries.add(new Country(decode(244, 3, '\0').intern(), decode(247, 2, '\0').intern(), R.string.CI));
		entries.add(new Country(decode(249, 3, '\0').intern(), decode(252, 2, '\ub445').intern(), R.string.BF));
		entries.add(new Country(decode(254, 3, '\0').intern(), decode(257, 2, '\u0446').intern(), R.string.NE));
		entries.add(new Country(decode(259, 3, '\uba8e').intern(), decode(262, 2, '\u5c67').intern(), R.string.TG));
		entries.add(new Country(decode(264, 3, '\0').intern(), decode(267, 2, '\0').intern(), R.string.BJ));
		entries.add(new Country(decode(269, 3, '\0').intern(), decode(272, 2, '\ua2cf').intern(), R.string.MU));
		entries.add(new Country(decode(274, 3, '\0').intern(), decode(277, 2, '\u7807').intern(), R.string.LR));
		entries.add(new Country(decode(279, 3, '\u4210').intern(), decode(282, 2, '\0').intern(), R.string.SL_2));
		entries.add(new Country(decode(284, 3, '\ue4a9').intern(), decode(287, 2, '\0').intern(), R.string.GH));
		entries.add(new Country(decode(289, 3, '\0').intern(), decode(292, 2, '\0').intern(), R.string.NG));
		entries.add(new Country(decode(294, 3, '\u9e63').intern(), decode(297, 2, '\u310f').intern(), R.string.TD));
		entries.add(new Country(decode(299, 3, '\u6e2a').intern(), decode(302, 2, '\u66a7').intern(), R.string.CF));
		entries.add(new Country(decode(304, 3, '\u2205').intern(), decode(307, 2, '\ue470').intern(), R.string.CM));
		entries.add(new Country(decode(309, 3, '\u0988').intern(), decode(312, 2, '\0').intern(), R.string.CV));
		entries.add(new Country(decode(314, 3, '\0').intern(), decode(317, 2, '\0').intern(), R.string.ST));
		entries.add(new Country(decode(319, 3, '\0').intern(), decode(322, 2, '\0').intern(), R.string.GQ));
		entries.add(new Country(decode(324, 3, '\0').intern(), decode(327, 2, '\0').intern(), R.string.GA));
		entries.add(new Country(decode(329, 3, '\0').intern(), decode(332, 2, '\0').intern(), R.string.CG));
		entries.add(new Country(decode(334, 3, '\u0429').intern(), decode(337, 2, '\ufeac').intern(), R.string.CD));
		entries.add(new Country(decode(339, 3, '\u8997').intern(), decode(342, 2, '\ufa25').intern(), R.string.AO));
		entries.add(new Country(decode(344, 3, '\u13be').intern(), decode(347, 2, '\0').intern(), R.string.GW));
		entries.add(new Country(decode(349, 3, '\u25b5').intern(), decode(352, 2, '\u84f2').intern(), R.string.IO));
		entries.add(new Country(decode(354, 3, '\u284f').intern(), decode(357, 2, '\u1f1f').intern(), R.string.SH));
		entries.add(new Country(decode(359, 3, '\0').intern(), decode(362, 2, '\uc456').intern(), R.string.SC));
		entries.add(new Country(decode(364, 3, '\ucdd6').intern(), decode(367, 2, '\0').intern(), R.string.SD));
		entries.add(new Country(decode(369, 3, '\0').intern(), decode(372, 2, '\u8d2a').intern(), R.string.RW));
		entries.add(new Country(decode(374, 3, '\0').intern(), decode(377, 2, '\0').intern(), R.string.ET));
		entries.add(new Country(decode(379, 3, '\0').intern(), decode(382, 2, '\0').intern(), R.string.SO));
		entries.add(new Country(decode(384, 3, '\0').intern(), decode(387, 2, '\0').intern(), R.string.DJ));
		entries.add(new Country(decode(389, 3, '\0').intern(), decode(392, 2, '\0').intern(), R.string.KE));
		entries.add(new Country(decode(394, 3, '\uf3f1').intern(), decode(397, 2, '\0').intern(), R.string.TZ));
		entries.add(new Country(decode(399, 3, '\0').intern(), decode(402, 2, '\u20c0').intern(), R.string.UG));
		entries.add(new Country(decode(404, 3, '\0').intern(), decode(407, 2, '\0').intern(), R.string.BI));
		entries.add(new Country(decode(409, 3, '\u43ec').intern(), decode(412, 2, '\u372e').intern(), R.string.MZ));
		entries.add(new Country(decode(414, 3, '\0').intern(), decode(417, 2, '\u2292').intern(), R.string.ZM));
		entries.add(new Country(decode(419, 3, '\u5b7e').intern(), decode(422, 2, '\ue253').intern(), R.string.MG));
		entries.add(new Country(decode(424, 3, '\uad86').intern(), decode(427, 2, '\u0b2c').intern(), R.string.RE));
		entries.add(new Country(decode(429, 3, '\u0fa0').intern(), decode(432, 2, '\u3667').intern(), R.string.ZW));
		entries.add(new Country(decode(434, 3, '\ua6bb').intern(), decode(437, 2, '\0').intern(), R.string.NA));
		entries.add(new Country(decode(439, 3, '\uc817').intern(), decode(442, 2, '\ua53f').intern(), R.string.MW));
		entries.add(new Country(decode(444, 3, '>').intern(), decode(447, 2, '\0').intern(), R.string.LS));
		entries.add(new Country(decode(449, 3, '\u94cc').intern(), decode(452, 2, '\0').intern(), R.string.BW));
		entries.add(new Country(decode(454, 3, '\u35ad').intern(), decode(457, 2, '\0').intern(), R.string.SZ));
		entries.add(new Country(decode(459, 3, '\0').intern(), decode(462, 2, '\ubf19').intern(), R.string.KM));
		// Reuses slice 357 with the same mask, so this entry's second string equals that of the
		// earlier entry with the same resource. It also refers to the same int constant.
		// findByCode and findByName return the first match in list order, so lookups that match
		// both entries return the earlier one and never reach this one.
		entries.add(new Country(decode(464, 3, '\u8b33').intern(), decode(357, 2, '\u1f1f').intern(), R.string.SH));
		entries.add(new Country(decode(467, 3, '\u1855').intern(), decode(470, 2, '\u5110').intern(), R.string.ER));
		entries.add(new Country(decode(472, 3, '\0').intern(), decode(475, 2, '\u7088').intern(), R.string.AW));
		entries.add(new Country(decode(477, 3, '\0').intern(), decode(480, 2, '\0').intern(), R.string.FO));
		entries.add(new Country(decode(482, 3, '\0').intern(), decode(485, 2, '\0').intern(), R.string.GL));
		entries.add(new Country(decode(487, 3, '\u3dbb').intern(), decode(490, 2, '\u55e0').intern(), R.string.GI));
		entries.add(new Country(decode(492, 3, '\u3539').intern(), decode(495, 2, '\u5971').intern(), R.string.PT));
		entries.add(new Country(decode(497, 3, '\0').intern(), decode(500, 2, '\u97d5').intern(), R.string.LU));
		entries.add(new Country(decode(502, 3, '\0').intern(), decode(505, 2, '\u7822').intern(), R.string.IE));
		entries.add(new Country(decode(507, 3, '\0').intern(), decode(510, 2, '\0').intern(), R.string.IS));
		entries.add(new Country(decode(512, 3, '\0').intern(), decode(515, 2, '\u2755').intern(), R.string.AL));
		entries.add(new Country(decode(517, 3, '\0').intern(), decode(520, 2, '\0').intern(), R.string.MT));
		entries.add(new Country(decode(522, 3, '\u5db1').intern(), decode(525, 2, '\u6c31').intern(), R.string.CY));
		entries.add(new Country(decode(527, 3, '\0').intern(), decode(530, 2, '\0').intern(), R.string.FI));
		entries.add(new Country(decode(532, 3, '\0').intern(), decode(535, 2, '\u2aa0').intern(), R.string.BG));
		entries.add(new Country(decode(537, 3, '\0').intern(), decode(540, 2, '\0').intern(), R.string.LT));
		entries.add(new Country(decode(542, 3, '\u580c').intern(), decode(545, 2, '\u4376').intern(), R.string.LV));
		entries.add(new Country(decode(547, 3, '\ue5e9').intern(), decode(550, 2, '\0').intern(), R.string.EE));
		entries.add(new Country(decode(552, 3, '\u7d33').intern(), decode(555, 2, '\u11f8').intern(), R.string.MD));
		entries.add(new Country(decode(557, 3, '\uafc4').intern(), decode(560, 2, '\0').intern(), R.string.AM));
		entries.add(new Country(decode(562, 3, '\u47a2').intern(), decode(565, 2, '\u54b7').intern(), R.string.BY));
		entries.add(new Country(decode(567, 3, '\u4f0d').intern(), decode(570, 2, '\u74bd').intern(), R.string.AD));
		entries.add(new Country(decode(572, 3, '\0').intern(), decode(575, 2, '\0').intern(), R.string.MC));
		entries.add(new Country(decode(577, 3, '\0').intern(), decode(580, 2, '\u22eb').intern(), R.string.SM));
		entries.add(new Country(decode(582, 3, '\uc77a').intern(), decode(585, 2, '\ub47a').intern(), R.string.UA));
		entries.add(new Country(decode(587, 3, '\0').intern(), decode(590, 2, '\u69d5').intern(), R.string.RS));
		entries.add(new Country(decode(592, 3, '\0').intern(), decode(595, 2, '\0').intern(), R.string.ME));
		entries.add(new Country(decode(597, 3, '\0').intern(), decode(600, 2, '\u4e37').intern(), R.string.HR));
		entries.add(new Country(decode(602, 3, '\u18b4').intern(), decode(605, 2, '\0').intern(), R.string.SI));
		entries.add(new Country(decode(607, 3, '\0').intern(), decode(610, 2, '\0').intern(), R.string.BA));
		entries.add(new Country(decode(612, 3, '\ub6b5').intern(), decode(615, 2, '\0').intern(), R.string.MK));
		entries.add(new Country(decode(617, 3, '\u20e0').intern(), decode(620, 2, '\u1273').intern(), R.string.CZ));
		entries.add(new Country(decode(622, 3, '\0').intern(), decode(625, 2, '\u32e3').intern(), R.string.SK));
		entries.add(new Country(decode(627, 3, '\0').intern(), decode(630, 2, '\0').intern(), R.string.LI));
		entries.add(new Country(decode(632, 3, '\uac75').intern(), decode(635, 2, '\0').intern(), R.string.FK));
		entries.add(new Country(decode(637, 3, '\u7a59').intern(), decode(640, 2, '\u6b49').intern(), R.string.BZ));
		entries.add(new Country(decode(642, 3, '\0').intern(), decode(645, 2, '\0').intern(), R.string.GT));
		entries.add(new Country(decode(647, 3, '\0').intern(), decode(650, 2, '\0').intern(), R.string.SV));
		entries.add(new Country(decode(652, 3, '\ua5f4').intern(), decode(655, 2, '\0').intern(), R.string.HN));
		entries.add(new Country(decode(657, 3, '\0').intern(), decode(660, 2, '\0').intern(), R.string.NI));
		entries.add(new Country(decode(662, 3, '\ua040').intern(), decode(665, 2, '\ucf71').intern(), R.string.CR));
		entries.add(new Country(decode(667, 3, '\ud80c').intern(), decode(670, 2, '\u77ce').intern(), R.string.PA));
		entries.add(new Country(decode(672, 3, '\0').intern(), decode(675, 2, '\0').intern(), R.string.PM));
		entries.add(new Country(decode(677, 3, '\0').intern(), decode(680, 2, '\u8520').intern(), R.string.HT));
		entries.add(new Country(decode(682, 3, '\u919a').intern(), decode(685, 2, '\uf109').intern(), R.string.GP));
		entries.add(new Country(decode(687, 3, '\u7bd9').intern(), decode(690, 2, '\u244b').intern(), R.string.BO));
		entries.add(new Country(decode(692, 3, '\0').intern(), decode(695, 2, '\uc707').intern(), R.string.GY));
		entries.add(new Country(decode(697, 3, '\0').intern(), decode(700, 2, '\ub164').intern(), R.string.EC));
		entries.add(new Country(decode(702, 3, '\0').intern(), decode(705, 2, '\0').intern(), R.string.GF));
		entries.add(new Country(decode(707, 3, '\u51b5').intern(), decode(710, 2, '\0').intern(), R.string.PY));
		entries.add(new Country(decode(712, 3, '\0').intern(), decode(715, 2, '\u4f22').intern(), R.string.MQ));
		entries.add(new Country(decode(717, 3, '\uccca').intern(), decode(720, 2, '\0').intern(), R.string.SR));
		entries.add(new Country(decode(722, 3, '\0').intern(), decode(725, 2, '\0').intern(), R.string.UY));
		// This entry and the next share their first slice (727, length 3, same mask), so their
		// first strings are equal while their second strings differ (730 and 732).
		entries.add(new Country(decode(727, 3, '\u2074').intern(), decode(730, 2, '\u3b42').intern(), R.string.CW));
		entries.add(new Country(decode(727, 3, '\u2074').intern(), decode(732, 2, '\u7dbb').intern(), R.string.BQ));
		entries.add(new Country(decode(734, 3, '\0').intern(), decode(737, 2, '\0').intern(), R.string.TL));
		entries.add(new Country(decode(739, 3, '\uac80').intern(), decode(742, 2, '\0').intern(), R.string.NF));
		entries.add(new Country(decode(744, 3, '\0').intern(), decode(747, 2, '\uf922').intern(), R.string.BN));
		entries.add(new Country(decode(749, 3, '\0').intern(), decode(752, 2, '\0').intern(), R.string.NR));
		entries.add(new Country(decode(754, 3, '\0').intern(), decode(757, 2, '\u88ad').intern(), R.string.PG));
		entries.add(new Country(decode(759, 3, '\udee7').intern(), decode(762, 2, '\0').intern(), R.string.TO));
		entries.add(new Country(decode(764, 3, '\0').intern(), decode(767, 2, '\0').intern(), R.string.SB));
		entries.add(new Country(decode(769, 3, '\0').intern(), decode(772, 2, '\0').intern(), R.string.VU));
		entries.add(new Country(decode(774, 3, '\u20f9').intern(), decode(777, 2, '\u5120').intern(), R.string.FJ));
		entries.add(new Country(decode(779, 3, '\u5b88').intern(), decode(782, 2, '\0').intern(), R.string.PW));
		entries.add(new Country(decode(784, 3, '\u8b3a').intern(), decode(787, 2, '\u55f3').intern(), R.string.WF));
		entries.add(new Country(decode(789, 3, '\0').intern(), decode(792, 2, '\0').intern(), R.string.CK));
		entries.add(new Country(decode(794, 3, '\0').intern(), decode(797, 2, '\0').intern(), R.string.NU));
		entries.add(new Country(decode(799, 3, '\ub22d').intern(), decode(802, 2, '\0').intern(), R.string.WS));
		entries.add(new Country(decode(804, 3, '\ub8b1').intern(), decode(807, 2, '\0').intern(), R.string.KI));
		entries.add(new Country(decode(809, 3, '\0').intern(), decode(812, 2, '\u8ac4').intern(), R.string.NC));
		entries.add(new Country(decode(814, 3, '\u3188').intern(), decode(817, 2, '\u07a4').intern(), R.string.TV));
		entries.add(new Country(decode(819, 3, '\u3b88').intern(), decode(822, 2, '\0').intern(), R.string.PF));
		entries.add(new Country(decode(824, 3, '\ucfd9').intern(), decode(827, 2, '\0').intern(), R.string.TK));
		entries.add(new Country(decode(829, 3, '\ucc2c').intern(), decode(832, 2, '\0').intern(), R.string.FM));
		entries.add(new Country(decode(834, 3, '\u58a4').intern(), decode(837, 2, '\u442b').intern(), R.string.MH));
		entries.add(new Country(decode(839, 3, '\ue9d0').intern(), decode(842, 2, '\u3f68').intern(), R.string.KP));
		entries.add(new Country(decode(844, 3, '\0').intern(), decode(847, 2, '\u7941').intern(), R.string.HK));
		entries.add(new Country(decode(849, 3, '\ud189').intern(), decode(852, 2, '\ue724').intern(), R.string.MO));
		entries.add(new Country(decode(854, 3, '\ua50c').intern(), decode(857, 2, '\0').intern(), R.string.KH));
		entries.add(new Country(decode(859, 3, '\0').intern(), decode(862, 2, '\0').intern(), R.string.LA));
		entries.add(new Country(decode(864, 3, '\ucc32').intern(), decode(867, 2, '\0').intern(), R.string.BD));
		entries.add(new Country(decode(869, 3, '\ub53c').intern(), decode(872, 2, '\u7afc').intern(), R.string.TW));
		entries.add(new Country(decode(874, 3, '\ucefa').intern(), decode(877, 2, '\0').intern(), R.string.MV));
		entries.add(new Country(decode(879, 3, '\u6621').intern(), decode(882, 2, '\u3ca3').intern(), R.string.LB));
		entries.add(new Country(decode(884, 3, '\0').intern(), decode(887, 2, '\ud42a').intern(), R.string.JO));
		entries.add(new Country(decode(889, 3, '\u5831').intern(), decode(892, 2, '\0').intern(), R.string.SY));
		entries.add(new Country(decode(894, 3, '\u9cb2').intern(), decode(897, 2, '\0').intern(), R.string.IQ));
		entries.add(new Country(decode(899, 3, '\ub557').intern(), decode(902, 2, '\u3e21').intern(), R.string.KW));
		entries.add(new Country(decode(904, 3, '\u72a1').intern(), decode(907, 2, '\0').intern(), R.string.SA));
		entries.add(new Country(decode(909, 3, '\0').intern(), decode(912, 2, '\ua0cd').intern(), R.string.YE));
		entries.add(new Country(decode(914, 3, '\u1783').intern(), decode(917, 2, '\uf09a').intern(), R.string.OM));
		entries.add(new Country(decode(919, 3, '\u98b4').intern(), decode(922, 2, '\ua6ac').intern(), R.string.PS));
		entries.add(new Country(decode(924, 3, '\ubd90').intern(), decode(927, 2, '\0').intern(), R.string.AE));
		entries.add(new Country(decode(929, 3, '\u956c').intern(), decode(932, 2, '\0').intern(), R.string.IL));
		entries.add(new Country(decode(934, 3, '\u9f68').intern(), decode(937, 2, '\0').intern(), R.string.BH));
		entries.add(new Country(decode(939, 3, '\0').intern(), decode(942, 2, '\u2ec9').intern(), R.string.QA));
		entries.add(new Country(decode(944, 3, '\0').intern(), decode(947, 2, '\0').intern(), R.string.BT));
		entries.add(new Country(decode(949, 3, '\0').intern(), decode(952, 2, '\u670b').intern(), R.string.MN));
		entries.add(new Country(decode(954, 3, '\u7fa9').intern(), decode(957, 2, '\u9782').intern(), R.string.NP));
		entries.add(new Country(decode(959, 3, '\0').intern(), decode(962, 2, '\0').intern(), R.string.TJ));
		entries.add(new Country(decode(964, 3, '\u2016').intern(), decode(967, 2, '\0').intern(), R.string.TM));
		entries.add(new Country(decode(969, 3, '\0').intern(), decode(972, 2, '\0').intern(), R.string.AZ));
		entries.add(new Country(decode(974, 3, '\u7f25').intern(), decode(977, 2, '\0').intern(), R.string.GE));
		entries.add(new Country(decode(979, 3, '\0').intern(), decode(982, 2, '\u0f38').intern(), R.string.KG));
		entries.add(new Country(decode(984, 3, '\u3aa2').intern(), decode(987, 2, '\0').intern(), R.string.UZ));
		// First slices grow to four chars, so each entry now spans six table positions (989 to
		// 993, then 995).
		entries.add(new Country(decode(989, 4, '\0').intern(), decode(993, 2, '\uf776').intern(), R.string.BS));
		entries.add(new Country(decode(995, 4, '\u8449').intern(), decode(999, 2, '\ua0d7').intern(), R.string.BB));
		entries.add(new Country(decode(1001, 4, '\u31f8').intern(), decode(1005, 2, '\0').intern(), R.string.AI));
		entries.add(new Country(decode(1007, 4, '\u745e').intern(), decode(1011, 2, '\0').intern(), R.string.AG));
		entries.add(new Country(decode(1013, 4, '\0').intern(), decode(1017, 2, '\uab0f').intern(), R.string.VG));
		entries.add(new Country(decode(1019, 4, '\ufeef').intern(), decode(1023, 2, '\0').intern(), R.string.VI));
		entries.add(new Country(decode(1025, 4, '\u8a56').intern(), decode(1029, 2, '\ubbf1').intern(), R.string.KY));
		entries.add(new Country(decode(1031, 4, '\u9f78').intern(), decode(1035, 2, '\0').intern(), R.string.BM));
		entries.add(new Country(decode(1037, 4, '\0').intern(), decode(1041, 2, '\0').intern(), R.string.GD));
		entries.add(new Country(decode(1043, 4, '\0').intern(), decode(1047, 2, '\0').intern(), R.string.TC));
		entries.add(new Country(decode(1049, 4, '\ud078').intern(), decode(1053, 2, '\0').intern(), R.string.MS));
		entries.add(new Country(decode(1055, 4, '\u9abc').intern(), decode(1059, 2, '\0').intern(), R.string.MP));
		entries.add(new Country(decode(1061, 4, '\u1d8c').intern(), decode(1065, 2, '\u24b2').intern(), R.string.GU));
		entries.add(new Country(decode(1067, 4, '\0').intern(), decode(1071, 2, '\u292f').intern(), R.string.AS));
		entries.add(new Country(decode(1073, 4, '\0').intern(), decode(1077, 2, '\0').intern(), R.string.SX));
		entries.add(new Country(decode(1079, 4, '\u70ce').intern(), decode(1083, 2, '\0').intern(), R.string.LC));
		entries.add(new Country(decode(1085, 4, '\0').intern(), decode(1089, 2, '\0').intern(), R.string.DM));
		entries.add(new Country(decode(1091, 4, '\uccd2').intern(), decode(1095, 2, '\uf4d2').intern(), R.string.VC));
		entries.add(new Country(decode(1097, 4, '\0').intern(), decode(1101, 2, '\u1ed5').intern(), R.string.TT));
		entries.add(new Country(decode(1103, 4, '\0').intern(), decode(1107, 2, '\0').intern(), R.string.KN));
		// Last entry. Its second slice covers positions 1113 and 1114, the highest positions any
		// entry reads.
		entries.add(new Country(decode(1109, 4, '\0').intern(), decode(1113, 2, '\u6f38').intern(), R.string.JM));
	}

	/**
	 * Synchronized on the class so that two threads calling at the same moment cannot both see
	 * null and create two instances.
	 */
	public static synchronized CountryRegistry2 getInstance() {
		// Created only on the first call; every later call returns the same object.
		if (instance == null) instance = new CountryRegistry2();
		return instance;
	}

	/**
	 * Matching is exact and case-sensitive via equals, unlike findByCode, which uppercases its
	 * input first. The scan is linear over every entry.
	 */
	public static Country findByName(String name) {

		// TextUtils.isEmpty is true for both null and a zero-length string, so findByName(null)
		// and findByName("") return null without scanning.
		if (!TextUtils.isEmpty(name)) {

			// Walks the list in insertion order, so when two entries share a name the one added
			// first in the static block is returned.
			for (Country s : entries) {
				// equals is called on the stored name, so the argument is never dereferenced here;
				// it is already known to be non-empty.
				if (s.name.equals(name)) return s;
			}

			// Reached only when no entry's name equals the argument.
			return null;
		}

		// Covers null or empty input; the caller cannot tell this apart from a name that simply
		// has no match.
		return null;
	}

	/**
	 * Case-insensitive only in one direction: the input is uppercased, but the stored codes are
	 * compared exactly as they are. An entry whose stored code has lowercase letters can therefore
	 * never match.
	 */
	public static Country findByCode(String code) {
		// Null or empty input goes straight to the else branch and returns null, with no
		// uppercasing and no scan.
		if (!TextUtils.isEmpty(code)) {
			// toUpperCase() with no argument follows the device's default locale. For input "gb"
			// the value compared is "GB". Reassigning the parameter has no effect on the caller's
			// string.
			code = code.toUpperCase();

			// Same insertion-order scan as findByName; the first entry whose code equals the
			// uppercased input is returned.
			for (Country s : entries) {
				// equals is case-sensitive, so the uppercasing above is the only thing that folds
				// case.
				if (s.code.equals(code)) return s;
			}

			// No entry's code matched the uppercased input.
			return null;
		} else {
			// Returned for null or empty input.
			return null;
		}
	}

	/**
	 * Returns the same list object the lookups scan, not a copy. Anything a caller adds, removes
	 * or reorders changes what findByName and findByCode see and which duplicate wins. ArrayList
	 * is unsynchronized, so changes made while another thread iterates are not coordinated.
	 */
	public static ArrayList<Country> getEntries() {
		// The list is fully built by the time any caller can reach this, since the static block
		// finishes before any static method of the class runs.
		return entries;
	}

	// Decodes a slice of the key table, XOR-ing each char with its index times the seed and the given mask.
	private static String decode(int start, int length, char valueXor) {
		// One output char per table position read, so the result always has exactly length chars;
		// a length of 0 would give an empty string.
		char[] c = new char[length];
		// Reads xorKey[start] through xorKey[start + length - 1]. For example, decode(194, 3, m)
		// reads positions 194, 195 and 196.
		for (int i = 0; i < length; i++) {
			// Each term is widened to long before XOR. i * xorSeed can wrap around in 64-bit
			// arithmetic, but the cast to char keeps only the low 16 bits. At i = 0 the seed term
			// is 0, so the first char is just the table value XOR the mask.
			c[i] = (char) ((((long) xorKey[i+start]) ^ ((long) i * xorSeed)) ^ valueXor);
		}
		// Builds a new String every call; the .intern() at each call site then maps equal results,
		// such as the four uses of slice 0, to one pooled instance. The lookups compare with
		// equals, so they do not depend on that pooling.
		return new String(c);
	}

	/**
	 * Declared after the static block with no initializer. Static initialization runs in textual
	 * order, and a field without an initializer is not reassigned, so the value set by initXorKey
	 * stays. Adding an initializer here would make it run after the block and overwrite that
	 * value.
	 */
	private static char[] xorKey;
	/**
	 * Multiplied by each char's index inside decode, so the same table value decodes differently
	 * at different positions within a slice.
	 */
	private static long xorSeed;

	/**
	 * Sets both shared decode inputs; it is called only from the top of the static block, before
	 * any decode call.
	 */
	private static void initXorKey() {
		// Every slice passed to decode indexes into this array, so its length must reach past the
		// highest slice end the static block uses.
		xorKey = new char[]{};
		// Only its low 16 bits, scaled by the index, can affect a decoded char, because of the
		// narrowing cast in decode.
		xorSeed = -8757266430813666797L;
	}

}
