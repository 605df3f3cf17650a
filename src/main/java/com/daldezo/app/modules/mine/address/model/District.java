/*
 * Holds lists parsed from a JSON object whose keys are decimal number strings, with one List<Area>
 * field per key bound through Gson's @SerializedName. Gson fills the private fields by reflection,
 * so no constructor or setter takes part: a caller parses the JSON into this class, then reads a
 * list through the getter whose number matches the key, for example getD120 for key "120". The
 * fields cover keys "36" through "397" without gaps, plus "3401", "3439", "3442" and "3462". Gson
 * skips a key that has no field, and a field whose key is missing stays null.
 */
package com.daldezo.app.modules.mine.address.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lists of areas, each keyed in the JSON by the numeric id of its parent region.
 */
public class District {
    /**
     * Gson matches the annotation value, not the field name, and the JSON key must equal it
     * character for character. A key "36" fills this field, while "036" or "36 " would be skipped.
     * A Java identifier cannot begin with a digit, so the key cannot serve as the field name
     * itself.
     */
    @SerializedName("36")
    private List<Area> d36;
    /**
     * When the JSON lacks the key "37", Gson leaves this field at its default null. An empty array
     * [] instead gives an empty list, so callers must tell the two results apart.
     */
    @SerializedName("37")
    private List<Area> d37;
    /**
     * Without this annotation Gson would look for a JSON key "d38", so the array under "38" would
     * never be read and getD38 would return null.
     */
    @SerializedName("38")
    private List<Area> d38;
    /**
     * A JSON null under "39" also leaves this field null, the same result as an absent key.
     */
    @SerializedName("39")
    private List<Area> d39;
    /**
     * Gson reads the element type from the field's generic signature List<Area>. Each element of
     * the array under "40" is therefore built as an Area by that class's own mapping, and the list
     * keeps them in array order.
     */
    @SerializedName("40")
    private List<Area> d40;
    /**
     * A value under "41" that is not an array, such as an object or a string, makes Gson throw a
     * JsonSyntaxException for the whole parse, so no partly filled object is returned.
     */
    @SerializedName("41")
    private List<Area> d41;
    /**
     * No two fields may carry the same annotation value. Gson rejects the class with an
     * IllegalArgumentException when it builds the adapter, so a new field must not reuse a key
     * already declared, such as "42".
     */
    @SerializedName("42")
    private List<Area> d42;
    /**
     * Declaration order plays no part in parsing, because Gson looks fields up by name. The keys
     * "43" and "44" may therefore appear in either order in the JSON.
     */
    @SerializedName("43")
    private List<Area> d43;
    @SerializedName("44")
    private List<Area> d44;
    /**
     * Worked trace: parsing {"45":[x,y]} sets this field to a two-element list and leaves the
     * other 365 list fields null, so getD45().size() is 2 and getD46() returns null.
     */
    @SerializedName("45")
    private List<Area> d45;
    @SerializedName("46")
    private List<Area> d46;
    @SerializedName("47")
    private List<Area> d47;
    /**
     * Renaming this field changes nothing in parsing as long as the annotation stays "48". The
     * getter that returns it must be renamed in step, or the class will not compile.
     */
    @SerializedName("48")
    private List<Area> d48;
    @SerializedName("49")
    private List<Area> d49;
    @SerializedName("50")
    private List<Area> d50;
    @SerializedName("51")
    private List<Area> d51;
    /**
     * Under a Gson configured with a FieldNamingPolicy, the explicit annotation still takes
     * precedence, so key "52" keeps mapping here whatever policy is set.
     */
    @SerializedName("52")
    private List<Area> d52;
    @SerializedName("53")
    private List<Area> d53;
    @SerializedName("54")
    private List<Area> d54;
    @SerializedName("55")
    private List<Area> d55;
    /**
     * No alternate names are declared in the annotation, so only the exact key "56" reaches this
     * field.
     */
    @SerializedName("56")
    private List<Area> d56;
    @SerializedName("57")
    private List<Area> d57;
    @SerializedName("58")
    private List<Area> d58;
    @SerializedName("59")
    private List<Area> d59;
    /**
     * Writing this object with toJson puts the list under "60", not "d60". Under Gson's default
     * settings a null field is left out of the output entirely.
     */
    @SerializedName("60")
    private List<Area> d60;
    @SerializedName("61")
    private List<Area> d61;
    @SerializedName("62")
    private List<Area> d62;
    @SerializedName("63")
    private List<Area> d63;
    @SerializedName("64")
    private List<Area> d64;
    @SerializedName("65")
    private List<Area> d65;
    @SerializedName("66")
    private List<Area> d66;
    @SerializedName("67")
    private List<Area> d67;
    @SerializedName("68")
    private List<Area> d68;
    @SerializedName("69")
    private List<Area> d69;
    /**
     * The parse does not require any particular key. An input of {} yields an object whose
     * getters, getD70 included, all return null.
     */
    @SerializedName("70")
    private List<Area> d70;
    @SerializedName("71")
    private List<Area> d71;
    @SerializedName("72")
    private List<Area> d72;
    @SerializedName("73")
    private List<Area> d73;
    @SerializedName("74")
    private List<Area> d74;
    @SerializedName("75")
    private List<Area> d75;
    @SerializedName("76")
    private List<Area> d76;
    @SerializedName("77")
    private List<Area> d77;
    @SerializedName("78")
    private List<Area> d78;
    @SerializedName("79")
    private List<Area> d79;
    /**
     * Keys are compared as text, so a key written as "80.0" or "8e1" does not reach this field
     * even though it has the same numeric value.
     */
    @SerializedName("80")
    private List<Area> d80;
    @SerializedName("81")
    private List<Area> d81;
    @SerializedName("82")
    private List<Area> d82;
    @SerializedName("83")
    private List<Area> d83;
    @SerializedName("84")
    private List<Area> d84;
    @SerializedName("85")
    private List<Area> d85;
    @SerializedName("86")
    private List<Area> d86;
    @SerializedName("87")
    private List<Area> d87;
    @SerializedName("88")
    private List<Area> d88;
    @SerializedName("89")
    private List<Area> d89;
    /**
     * A JSON object may list its keys in any order. The body {"91":[],"90":[]} fills d90 and d91
     * just as the reverse order would.
     */
    @SerializedName("90")
    private List<Area> d90;
    @SerializedName("91")
    private List<Area> d91;
    @SerializedName("92")
    private List<Area> d92;
    @SerializedName("93")
    private List<Area> d93;
    @SerializedName("94")
    private List<Area> d94;
    @SerializedName("95")
    private List<Area> d95;
    @SerializedName("96")
    private List<Area> d96;
    @SerializedName("97")
    private List<Area> d97;
    @SerializedName("98")
    private List<Area> d98;
    @SerializedName("99")
    private List<Area> d99;
    /**
     * The step from two-digit to three-digit keys changes nothing in handling, because "99" and
     * "100" are separate strings, each matched to its own field.
     */
    @SerializedName("100")
    private List<Area> d100;
    @SerializedName("101")
    private List<Area> d101;
    @SerializedName("102")
    private List<Area> d102;
    @SerializedName("103")
    private List<Area> d103;
    @SerializedName("104")
    private List<Area> d104;
    @SerializedName("105")
    private List<Area> d105;
    @SerializedName("106")
    private List<Area> d106;
    @SerializedName("107")
    private List<Area> d107;
    @SerializedName("108")
    private List<Area> d108;
    @SerializedName("109")
    private List<Area> d109;
    @SerializedName("110")
    private List<Area> d110;
    @SerializedName("111")
    private List<Area> d111;
    @SerializedName("112")
    private List<Area> d112;
    @SerializedName("113")
    private List<Area> d113;
    @SerializedName("114")
    private List<Area> d114;
    @SerializedName("115")
    private List<Area> d115;
    @SerializedName("116")
    private List<Area> d116;
    @SerializedName("117")
    private List<Area> d117;
    @SerializedName("118")
    private List<Area> d118;
    @SerializedName("119")
    private List<Area> d119;
    /**
     * An element written as null inside the array under "120" is kept as a null entry, so the list
     * can contain nulls even when the field itself is set.
     */
    @SerializedName("120")
    private List<Area> d120;
    @SerializedName("121")
    private List<Area> d121;
    @SerializedName("122")
    private List<Area> d122;
    @SerializedName("123")
    private List<Area> d123;
    @SerializedName("124")
    private List<Area> d124;
    @SerializedName("125")
    private List<Area> d125;
    @SerializedName("126")
    private List<Area> d126;
    @SerializedName("127")
    private List<Area> d127;
    @SerializedName("128")
    private List<Area> d128;
    @SerializedName("129")
    private List<Area> d129;
    @SerializedName("130")
    private List<Area> d130;
    @SerializedName("131")
    private List<Area> d131;
    @SerializedName("132")
    private List<Area> d132;
    @SerializedName("133")
    private List<Area> d133;
    @SerializedName("134")
    private List<Area> d134;
    @SerializedName("135")
    private List<Area> d135;
    @SerializedName("136")
    private List<Area> d136;
    @SerializedName("137")
    private List<Area> d137;
    @SerializedName("138")
    private List<Area> d138;
    @SerializedName("139")
    private List<Area> d139;
    /**
     * Gson assigns this field by reflection even though it is private and has no setter. Nothing
     * in the class writes to it after construction.
     */
    @SerializedName("140")
    private List<Area> d140;
    @SerializedName("141")
    private List<Area> d141;
    @SerializedName("142")
    private List<Area> d142;
    @SerializedName("143")
    private List<Area> d143;
    @SerializedName("144")
    private List<Area> d144;
    @SerializedName("145")
    private List<Area> d145;
    @SerializedName("146")
    private List<Area> d146;
    @SerializedName("147")
    private List<Area> d147;
    @SerializedName("148")
    private List<Area> d148;
    @SerializedName("149")
    private List<Area> d149;
    @SerializedName("150")
    private List<Area> d150;
    @SerializedName("151")
    private List<Area> d151;
    @SerializedName("152")
    private List<Area> d152;
    @SerializedName("153")
    private List<Area> d153;
    @SerializedName("154")
    private List<Area> d154;
    @SerializedName("155")
    private List<Area> d155;
    @SerializedName("156")
    private List<Area> d156;
    @SerializedName("157")
    private List<Area> d157;
    @SerializedName("158")
    private List<Area> d158;
    @SerializedName("159")
    private List<Area> d159;
    /**
     * The 362 consecutive keys from "36" to "397" are reached one getter per key, with no lookup
     * by number. Code holding the number 160 must map it to getD160 itself.
     */
    @SerializedName("160")
    private List<Area> d160;
    @SerializedName("161")
    private List<Area> d161;
    @SerializedName("162")
    private List<Area> d162;
    @SerializedName("163")
    private List<Area> d163;
    @SerializedName("164")
    private List<Area> d164;
    @SerializedName("165")
    private List<Area> d165;
    @SerializedName("166")
    private List<Area> d166;
    @SerializedName("167")
    private List<Area> d167;
    @SerializedName("168")
    private List<Area> d168;
    @SerializedName("169")
    private List<Area> d169;
    @SerializedName("170")
    private List<Area> d170;
    @SerializedName("171")
    private List<Area> d171;
    @SerializedName("172")
    private List<Area> d172;
    @SerializedName("173")
    private List<Area> d173;
    @SerializedName("174")
    private List<Area> d174;
    @SerializedName("175")
    private List<Area> d175;
    @SerializedName("176")
    private List<Area> d176;
    @SerializedName("177")
    private List<Area> d177;
    @SerializedName("178")
    private List<Area> d178;
    @SerializedName("179")
    private List<Area> d179;
    /**
     * An array under "180" may be empty. The field is then a non-null list of size 0, which a
     * caller can loop over without a null check.
     */
    @SerializedName("180")
    private List<Area> d180;
    @SerializedName("181")
    private List<Area> d181;
    @SerializedName("182")
    private List<Area> d182;
    @SerializedName("183")
    private List<Area> d183;
    @SerializedName("184")
    private List<Area> d184;
    @SerializedName("185")
    private List<Area> d185;
    @SerializedName("186")
    private List<Area> d186;
    @SerializedName("187")
    private List<Area> d187;
    @SerializedName("188")
    private List<Area> d188;
    @SerializedName("189")
    private List<Area> d189;
    @SerializedName("190")
    private List<Area> d190;
    @SerializedName("191")
    private List<Area> d191;
    @SerializedName("192")
    private List<Area> d192;
    @SerializedName("193")
    private List<Area> d193;
    @SerializedName("194")
    private List<Area> d194;
    @SerializedName("195")
    private List<Area> d195;
    @SerializedName("196")
    private List<Area> d196;
    @SerializedName("197")
    private List<Area> d197;
    @SerializedName("198")
    private List<Area> d198;
    @SerializedName("199")
    private List<Area> d199;
    /**
     * A new key needs its own annotated field and getter. Gson picks up the field without any
     * registration step, because it scans the declared fields of the class.
     */
    @SerializedName("200")
    private List<Area> d200;
    @SerializedName("201")
    private List<Area> d201;
    @SerializedName("202")
    private List<Area> d202;
    @SerializedName("203")
    private List<Area> d203;
    @SerializedName("204")
    private List<Area> d204;
    @SerializedName("205")
    private List<Area> d205;
    @SerializedName("206")
    private List<Area> d206;
    @SerializedName("207")
    private List<Area> d207;
    @SerializedName("208")
    private List<Area> d208;
    @SerializedName("209")
    private List<Area> d209;
    @SerializedName("210")
    private List<Area> d210;
    @SerializedName("211")
    private List<Area> d211;
    @SerializedName("212")
    private List<Area> d212;
    @SerializedName("213")
    private List<Area> d213;
    @SerializedName("214")
    private List<Area> d214;
    @SerializedName("215")
    private List<Area> d215;
    @SerializedName("216")
    private List<Area> d216;
    @SerializedName("217")
    private List<Area> d217;
    @SerializedName("218")
    private List<Area> d218;
    @SerializedName("219")
    private List<Area> d219;
    /**
     * Gson creates this class through its implicit no-argument constructor, and no field has an
     * initializer, so each list starts as null before any JSON value is applied.
     */
    @SerializedName("220")
    private List<Area> d220;
    @SerializedName("221")
    private List<Area> d221;
    @SerializedName("222")
    private List<Area> d222;
    @SerializedName("223")
    private List<Area> d223;
    @SerializedName("224")
    private List<Area> d224;
    @SerializedName("225")
    private List<Area> d225;
    @SerializedName("226")
    private List<Area> d226;
    @SerializedName("227")
    private List<Area> d227;
    @SerializedName("228")
    private List<Area> d228;
    @SerializedName("229")
    private List<Area> d229;
    @SerializedName("230")
    private List<Area> d230;
    @SerializedName("231")
    private List<Area> d231;
    @SerializedName("232")
    private List<Area> d232;
    @SerializedName("233")
    private List<Area> d233;
    @SerializedName("234")
    private List<Area> d234;
    @SerializedName("235")
    private List<Area> d235;
    @SerializedName("236")
    private List<Area> d236;
    @SerializedName("237")
    private List<Area> d237;
    @SerializedName("238")
    private List<Area> d238;
    @SerializedName("239")
    private List<Area> d239;
    /**
     * Each parse of the same JSON text builds a fresh object with fresh lists, so the list under
     * "240" from one parse is not shared with another.
     */
    @SerializedName("240")
    private List<Area> d240;
    @SerializedName("241")
    private List<Area> d241;
    @SerializedName("242")
    private List<Area> d242;
    @SerializedName("243")
    private List<Area> d243;
    @SerializedName("244")
    private List<Area> d244;
    @SerializedName("245")
    private List<Area> d245;
    @SerializedName("246")
    private List<Area> d246;
    @SerializedName("247")
    private List<Area> d247;
    @SerializedName("248")
    private List<Area> d248;
    @SerializedName("249")
    private List<Area> d249;
    @SerializedName("250")
    private List<Area> d250;
    @SerializedName("251")
    private List<Area> d251;
    @SerializedName("252")
    private List<Area> d252;
    @SerializedName("253")
    private List<Area> d253;
    @SerializedName("254")
    private List<Area> d254;
    @SerializedName("255")
    private List<Area> d255;
    @SerializedName("256")
    private List<Area> d256;
    @SerializedName("257")
    private List<Area> d257;
    @SerializedName("258")
    private List<Area> d258;
    @SerializedName("259")
    private List<Area> d259;
    /**
     * Gson skips transient and static fields by default. This field is neither, so it takes part
     * in both parsing and toJson output under "260".
     */
    @SerializedName("260")
    private List<Area> d260;
    @SerializedName("261")
    private List<Area> d261;
    @SerializedName("262")
    private List<Area> d262;
    @SerializedName("263")
    private List<Area> d263;
    @SerializedName("264")
    private List<Area> d264;
    @SerializedName("265")
    private List<Area> d265;
    @SerializedName("266")
    private List<Area> d266;
    @SerializedName("267")
    private List<Area> d267;
    @SerializedName("268")
    private List<Area> d268;
    @SerializedName("269")
    private List<Area> d269;
    @SerializedName("270")
    private List<Area> d270;
    @SerializedName("271")
    private List<Area> d271;
    @SerializedName("272")
    private List<Area> d272;
    @SerializedName("273")
    private List<Area> d273;
    @SerializedName("274")
    private List<Area> d274;
    @SerializedName("275")
    private List<Area> d275;
    @SerializedName("276")
    private List<Area> d276;
    @SerializedName("277")
    private List<Area> d277;
    @SerializedName("278")
    private List<Area> d278;
    @SerializedName("279")
    private List<Area> d279;
    /**
     * A JSON number in place of the array under "280" fails the parse just as an object does,
     * because a List field requires an array to begin at that point.
     */
    @SerializedName("280")
    private List<Area> d280;
    @SerializedName("281")
    private List<Area> d281;
    @SerializedName("282")
    private List<Area> d282;
    @SerializedName("283")
    private List<Area> d283;
    @SerializedName("284")
    private List<Area> d284;
    @SerializedName("285")
    private List<Area> d285;
    @SerializedName("286")
    private List<Area> d286;
    @SerializedName("287")
    private List<Area> d287;
    @SerializedName("288")
    private List<Area> d288;
    @SerializedName("289")
    private List<Area> d289;
    @SerializedName("290")
    private List<Area> d290;
    @SerializedName("291")
    private List<Area> d291;
    @SerializedName("292")
    private List<Area> d292;
    @SerializedName("293")
    private List<Area> d293;
    @SerializedName("294")
    private List<Area> d294;
    @SerializedName("295")
    private List<Area> d295;
    @SerializedName("296")
    private List<Area> d296;
    @SerializedName("297")
    private List<Area> d297;
    @SerializedName("298")
    private List<Area> d298;
    @SerializedName("299")
    private List<Area> d299;
    /**
     * Worked trace: {"300":[a],"3401":[b]} sets this field to a one-element list and d3401 to
     * another, while d301 through d397 remain null.
     */
    @SerializedName("300")
    private List<Area> d300;
    @SerializedName("301")
    private List<Area> d301;
    @SerializedName("302")
    private List<Area> d302;
    @SerializedName("303")
    private List<Area> d303;
    @SerializedName("304")
    private List<Area> d304;
    @SerializedName("305")
    private List<Area> d305;
    @SerializedName("306")
    private List<Area> d306;
    @SerializedName("307")
    private List<Area> d307;
    @SerializedName("308")
    private List<Area> d308;
    @SerializedName("309")
    private List<Area> d309;
    @SerializedName("310")
    private List<Area> d310;
    @SerializedName("311")
    private List<Area> d311;
    @SerializedName("312")
    private List<Area> d312;
    @SerializedName("313")
    private List<Area> d313;
    @SerializedName("314")
    private List<Area> d314;
    @SerializedName("315")
    private List<Area> d315;
    @SerializedName("316")
    private List<Area> d316;
    @SerializedName("317")
    private List<Area> d317;
    @SerializedName("318")
    private List<Area> d318;
    @SerializedName("319")
    private List<Area> d319;
    /**
     * The getter hands back this field itself. A caller that adds or removes Area objects in the
     * returned list therefore changes what later calls to getD320 return.
     */
    @SerializedName("320")
    private List<Area> d320;
    @SerializedName("321")
    private List<Area> d321;
    @SerializedName("322")
    private List<Area> d322;
    @SerializedName("323")
    private List<Area> d323;
    @SerializedName("324")
    private List<Area> d324;
    @SerializedName("325")
    private List<Area> d325;
    @SerializedName("326")
    private List<Area> d326;
    @SerializedName("327")
    private List<Area> d327;
    @SerializedName("328")
    private List<Area> d328;
    @SerializedName("329")
    private List<Area> d329;
    @SerializedName("330")
    private List<Area> d330;
    @SerializedName("331")
    private List<Area> d331;
    @SerializedName("332")
    private List<Area> d332;
    @SerializedName("333")
    private List<Area> d333;
    @SerializedName("334")
    private List<Area> d334;
    @SerializedName("335")
    private List<Area> d335;
    @SerializedName("336")
    private List<Area> d336;
    @SerializedName("337")
    private List<Area> d337;
    @SerializedName("338")
    private List<Area> d338;
    @SerializedName("339")
    private List<Area> d339;
    /**
     * Gson requires a JSON object at the top level for this class. A top-level array fails the
     * parse before any of these fields are set.
     */
    @SerializedName("340")
    private List<Area> d340;
    @SerializedName("341")
    private List<Area> d341;
    @SerializedName("342")
    private List<Area> d342;
    @SerializedName("343")
    private List<Area> d343;
    @SerializedName("344")
    private List<Area> d344;
    @SerializedName("345")
    private List<Area> d345;
    @SerializedName("346")
    private List<Area> d346;
    @SerializedName("347")
    private List<Area> d347;
    @SerializedName("348")
    private List<Area> d348;
    @SerializedName("349")
    private List<Area> d349;
    @SerializedName("350")
    private List<Area> d350;
    @SerializedName("351")
    private List<Area> d351;
    @SerializedName("352")
    private List<Area> d352;
    @SerializedName("353")
    private List<Area> d353;
    @SerializedName("354")
    private List<Area> d354;
    @SerializedName("355")
    private List<Area> d355;
    @SerializedName("356")
    private List<Area> d356;
    @SerializedName("357")
    private List<Area> d357;
    @SerializedName("358")
    private List<Area> d358;
    @SerializedName("359")
    private List<Area> d359;
    /**
     * Each field is filled separately, so nothing links this list to the "359" or "361" lists.
     * Identical Area content in them is stored as independent objects.
     */
    @SerializedName("360")
    private List<Area> d360;
    @SerializedName("361")
    private List<Area> d361;
    @SerializedName("362")
    private List<Area> d362;
    @SerializedName("363")
    private List<Area> d363;
    @SerializedName("364")
    private List<Area> d364;
    @SerializedName("365")
    private List<Area> d365;
    @SerializedName("366")
    private List<Area> d366;
    @SerializedName("367")
    private List<Area> d367;
    @SerializedName("368")
    private List<Area> d368;
    @SerializedName("369")
    private List<Area> d369;
    @SerializedName("370")
    private List<Area> d370;
    @SerializedName("371")
    private List<Area> d371;
    @SerializedName("372")
    private List<Area> d372;
    @SerializedName("373")
    private List<Area> d373;
    @SerializedName("374")
    private List<Area> d374;
    @SerializedName("375")
    private List<Area> d375;
    @SerializedName("376")
    private List<Area> d376;
    @SerializedName("377")
    private List<Area> d377;
    @SerializedName("378")
    private List<Area> d378;
    @SerializedName("379")
    private List<Area> d379;
    /**
     * Parsing from a Reader or from a JsonElement tree binds "380" the same way as parsing from a
     * String, because all three go through the same type adapter.
     */
    @SerializedName("380")
    private List<Area> d380;
    @SerializedName("381")
    private List<Area> d381;
    @SerializedName("382")
    private List<Area> d382;
    @SerializedName("383")
    private List<Area> d383;
    @SerializedName("384")
    private List<Area> d384;
    @SerializedName("385")
    private List<Area> d385;
    @SerializedName("386")
    private List<Area> d386;
    @SerializedName("387")
    private List<Area> d387;
    @SerializedName("388")
    private List<Area> d388;
    @SerializedName("389")
    private List<Area> d389;
    @SerializedName("390")
    private List<Area> d390;
    @SerializedName("391")
    private List<Area> d391;
    @SerializedName("392")
    private List<Area> d392;
    @SerializedName("393")
    private List<Area> d393;
    @SerializedName("394")
    private List<Area> d394;
    @SerializedName("395")
    private List<Area> d395;
    /**
     * Keys "396" here and "397" just below close the contiguous block. A JSON key "398" has no
     * field and is skipped, and the next declared key is "3401" near the end of the class.
     */
    @SerializedName("396")
    private List<Area> d396;
    @SerializedName("397")
    private List<Area> d397;

    /**
     * This getter sits ahead of getD36 even though its key "76" falls mid-range. Method order has
     * no effect, because Gson never calls these getters, and no second getD76 appears later.
     */
    public List<Area> getD76() {
        return d76;
    }

    /**
     * Returns the field reference itself, not a copy. The result is null when key "36" was absent
     * or JSON null in the parsed text.
     */
    public List<Area> getD36() {
        return d36;
    }

    public List<Area> getD37() {
        return d37;
    }

    public List<Area> getD38() {
        return d38;
    }

    public List<Area> getD39() {
        return d39;
    }

    /**
     * A call such as getD40().size() throws NullPointerException when the JSON lacked key "40", so
     * a null check must come before any use of the result.
     */
    public List<Area> getD40() {
        return d40;
    }

    public List<Area> getD41() {
        return d41;
    }

    public List<Area> getD42() {
        return d42;
    }

    public List<Area> getD43() {
        return d43;
    }

    public List<Area> getD44() {
        return d44;
    }

    public List<Area> getD45() {
        return d45;
    }

    public List<Area> getD46() {
        return d46;
    }

    public List<Area> getD47() {
        return d47;
    }

    public List<Area> getD48() {
        return d48;
    }

    public List<Area> getD49() {
        return d49;
    }

    /**
     * A District created in code with new District() also returns null here, because the field has
     * no initializer.
     */
    public List<Area> getD50() {
        return d50;
    }

    public List<Area> getD51() {
        return d51;
    }

    public List<Area> getD52() {
        return d52;
    }

    public List<Area> getD53() {
        return d53;
    }

    public List<Area> getD54() {
        return d54;
    }

    public List<Area> getD55() {
        return d55;
    }

    public List<Area> getD56() {
        return d56;
    }

    public List<Area> getD57() {
        return d57;
    }

    public List<Area> getD58() {
        return d58;
    }

    public List<Area> getD59() {
        return d59;
    }

    /**
     * The getter does no conversion, so the Area objects it yields are exactly those Gson built
     * from the array under "60", in the same order.
     */
    public List<Area> getD60() {
        return d60;
    }

    public List<Area> getD61() {
        return d61;
    }

    public List<Area> getD62() {
        return d62;
    }

    public List<Area> getD63() {
        return d63;
    }

    public List<Area> getD64() {
        return d64;
    }

    public List<Area> getD65() {
        return d65;
    }

    public List<Area> getD66() {
        return d66;
    }

    public List<Area> getD67() {
        return d67;
    }

    public List<Area> getD68() {
        return d68;
    }

    public List<Area> getD69() {
        return d69;
    }

    /**
     * The class has no method that replaces a field, so within one parsed District repeated calls
     * return the same list object.
     */
    public List<Area> getD70() {
        return d70;
    }

    public List<Area> getD71() {
        return d71;
    }

    public List<Area> getD72() {
        return d72;
    }

    public List<Area> getD73() {
        return d73;
    }

    public List<Area> getD74() {
        return d74;
    }

    public List<Area> getD75() {
        return d75;
    }

    public List<Area> getD77() {
        return d77;
    }

    public List<Area> getD78() {
        return d78;
    }

    public List<Area> getD79() {
        return d79;
    }

    public List<Area> getD80() {
        return d80;
    }

    /**
     * Gson reads and writes fields directly, so renaming or removing this getter does not change
     * parsing. It affects only Java callers of getD81.
     */
    public List<Area> getD81() {
        return d81;
    }

    public List<Area> getD82() {
        return d82;
    }

    public List<Area> getD83() {
        return d83;
    }

    public List<Area> getD84() {
        return d84;
    }

    public List<Area> getD85() {
        return d85;
    }

    public List<Area> getD86() {
        return d86;
    }

    public List<Area> getD87() {
        return d87;
    }

    public List<Area> getD88() {
        return d88;
    }

    public List<Area> getD89() {
        return d89;
    }

    public List<Area> getD90() {
        return d90;
    }

    /**
     * Worked trace: after parsing {"91":[p,q,r,s]}, this returns a list of size 4 whose first
     * element came from p and whose last came from s.
     */
    public List<Area> getD91() {
        return d91;
    }

    public List<Area> getD92() {
        return d92;
    }

    public List<Area> getD93() {
        return d93;
    }

    public List<Area> getD94() {
        return d94;
    }

    public List<Area> getD95() {
        return d95;
    }

    public List<Area> getD96() {
        return d96;
    }

    public List<Area> getD97() {
        return d97;
    }

    public List<Area> getD98() {
        return d98;
    }

    public List<Area> getD99() {
        return d99;
    }

    public List<Area> getD100() {
        return d100;
    }

    /**
     * Each getter name carries the same number as the annotation on the field it returns, so
     * getD101 reads the list under key "101". Keeping the two numbers matched falls to whoever
     * edits the class.
     */
    public List<Area> getD101() {
        return d101;
    }

    public List<Area> getD102() {
        return d102;
    }

    public List<Area> getD103() {
        return d103;
    }

    public List<Area> getD104() {
        return d104;
    }

    public List<Area> getD105() {
        return d105;
    }

    public List<Area> getD106() {
        return d106;
    }

    public List<Area> getD107() {
        return d107;
    }

    public List<Area> getD108() {
        return d108;
    }

    public List<Area> getD109() {
        return d109;
    }

    public List<Area> getD110() {
        return d110;
    }

    /**
     * The result shows presence only through null. An absent or null "111" gives null, while any
     * array, even an empty one, gives a list.
     */
    public List<Area> getD111() {
        return d111;
    }

    public List<Area> getD112() {
        return d112;
    }

    public List<Area> getD113() {
        return d113;
    }

    public List<Area> getD114() {
        return d114;
    }

    public List<Area> getD115() {
        return d115;
    }

    public List<Area> getD116() {
        return d116;
    }

    public List<Area> getD117() {
        return d117;
    }

    public List<Area> getD118() {
        return d118;
    }

    public List<Area> getD119() {
        return d119;
    }

    public List<Area> getD120() {
        return d120;
    }

    public List<Area> getD121() {
        return d121;
    }

    public List<Area> getD122() {
        return d122;
    }

    public List<Area> getD123() {
        return d123;
    }

    public List<Area> getD124() {
        return d124;
    }

    public List<Area> getD125() {
        return d125;
    }

    /**
     * The class declares no equals or hashCode. Two Districts parsed from the same text are
     * therefore unequal under equals, even when getD126 on each returns lists of the same size.
     */
    public List<Area> getD126() {
        return d126;
    }

    public List<Area> getD127() {
        return d127;
    }

    public List<Area> getD128() {
        return d128;
    }

    public List<Area> getD129() {
        return d129;
    }

    public List<Area> getD130() {
        return d130;
    }

    public List<Area> getD131() {
        return d131;
    }

    public List<Area> getD132() {
        return d132;
    }

    public List<Area> getD133() {
        return d133;
    }

    public List<Area> getD134() {
        return d134;
    }

    public List<Area> getD135() {
        return d135;
    }

    public List<Area> getD136() {
        return d136;
    }

    public List<Area> getD137() {
        return d137;
    }

    public List<Area> getD138() {
        return d138;
    }

    public List<Area> getD139() {
        return d139;
    }

    public List<Area> getD140() {
        return d140;
    }

    /**
     * The class declares no toString either, so printing a District shows its class name and
     * identity hash, not the list returned here.
     */
    public List<Area> getD141() {
        return d141;
    }

    public List<Area> getD142() {
        return d142;
    }

    public List<Area> getD143() {
        return d143;
    }

    public List<Area> getD144() {
        return d144;
    }

    public List<Area> getD145() {
        return d145;
    }

    public List<Area> getD146() {
        return d146;
    }

    public List<Area> getD147() {
        return d147;
    }

    public List<Area> getD148() {
        return d148;
    }

    public List<Area> getD149() {
        return d149;
    }

    public List<Area> getD150() {
        return d150;
    }

    public List<Area> getD151() {
        return d151;
    }

    public List<Area> getD152() {
        return d152;
    }

    public List<Area> getD153() {
        return d153;
    }

    public List<Area> getD154() {
        return d154;
    }

    public List<Area> getD155() {
        return d155;
    }

    /**
     * There is no constructor or factory beyond the implicit one, so a District holding a list for
     * "156" can come only from parsing or reflection, not from plain Java calls.
     */
    public List<Area> getD156() {
        return d156;
    }

    public List<Area> getD157() {
        return d157;
    }

    public List<Area> getD158() {
        return d158;
    }

    public List<Area> getD159() {
        return d159;
    }

    public List<Area> getD160() {
        return d160;
    }

    public List<Area> getD161() {
        return d161;
    }

    public List<Area> getD162() {
        return d162;
    }

    public List<Area> getD163() {
        return d163;
    }

    public List<Area> getD164() {
        return d164;
    }

    public List<Area> getD165() {
        return d165;
    }

    public List<Area> getD166() {
        return d166;
    }

    public List<Area> getD167() {
        return d167;
    }

    public List<Area> getD168() {
        return d168;
    }

    public List<Area> getD169() {
        return d169;
    }

    public List<Area> getD170() {
        return d170;
    }

    /**
     * Reading several keys, such as "171" and "172", takes one getter call each. No accessor
     * returns all lists at once or a map from key to list.
     */
    public List<Area> getD171() {
        return d171;
    }

    public List<Area> getD172() {
        return d172;
    }

    public List<Area> getD173() {
        return d173;
    }

    public List<Area> getD174() {
        return d174;
    }

    public List<Area> getD175() {
        return d175;
    }

    public List<Area> getD176() {
        return d176;
    }

    public List<Area> getD177() {
        return d177;
    }

    public List<Area> getD178() {
        return d178;
    }

    public List<Area> getD179() {
        return d179;
    }

    public List<Area> getD180() {
        return d180;
    }

    public List<Area> getD181() {
        return d181;
    }

    public List<Area> getD182() {
        return d182;
    }

    public List<Area> getD183() {
        return d183;
    }

    public List<Area> getD184() {
        return d184;
    }

    public List<Area> getD185() {
        return d185;
    }

    /**
     * Worked trace: parsing the same text twice yields two Districts whose getD186 results are
     * separate list objects. Clearing one leaves the other at its parsed size.
     */
    public List<Area> getD186() {
        return d186;
    }

    public List<Area> getD187() {
        return d187;
    }

    public List<Area> getD188() {
        return d188;
    }

    public List<Area> getD189() {
        return d189;
    }

    public List<Area> getD190() {
        return d190;
    }

    public List<Area> getD191() {
        return d191;
    }

    public List<Area> getD192() {
        return d192;
    }

    public List<Area> getD193() {
        return d193;
    }

    public List<Area> getD194() {
        return d194;
    }

    public List<Area> getD195() {
        return d195;
    }

    public List<Area> getD196() {
        return d196;
    }

    public List<Area> getD197() {
        return d197;
    }

    public List<Area> getD198() {
        return d198;
    }

    public List<Area> getD199() {
        return d199;
    }

    public List<Area> getD200() {
        return d200;
    }

    /**
     * The declared return type is the List interface. The concrete object comes from Gson, which
     * uses ArrayList for a List field under default settings.
     */
    public List<Area> getD201() {
        return d201;
    }

    public List<Area> getD202() {
        return d202;
    }

    public List<Area> getD203() {
        return d203;
    }

    public List<Area> getD204() {
        return d204;
    }

    public List<Area> getD205() {
        return d205;
    }

    public List<Area> getD206() {
        return d206;
    }

    public List<Area> getD207() {
        return d207;
    }

    public List<Area> getD208() {
        return d208;
    }

    public List<Area> getD209() {
        return d209;
    }

    public List<Area> getD210() {
        return d210;
    }

    public List<Area> getD211() {
        return d211;
    }

    public List<Area> getD212() {
        return d212;
    }

    public List<Area> getD213() {
        return d213;
    }

    public List<Area> getD214() {
        return d214;
    }

    public List<Area> getD215() {
        return d215;
    }

    /**
     * Indexing the result, as in getD216().get(0), needs a non-null, non-empty list. An absent key
     * gives a NullPointerException, and "216": [] gives an IndexOutOfBoundsException.
     */
    public List<Area> getD216() {
        return d216;
    }

    public List<Area> getD217() {
        return d217;
    }

    public List<Area> getD218() {
        return d218;
    }

    public List<Area> getD219() {
        return d219;
    }

    public List<Area> getD220() {
        return d220;
    }

    public List<Area> getD221() {
        return d221;
    }

    public List<Area> getD222() {
        return d222;
    }

    public List<Area> getD223() {
        return d223;
    }

    public List<Area> getD224() {
        return d224;
    }

    public List<Area> getD225() {
        return d225;
    }

    public List<Area> getD226() {
        return d226;
    }

    public List<Area> getD227() {
        return d227;
    }

    public List<Area> getD228() {
        return d228;
    }

    public List<Area> getD229() {
        return d229;
    }

    public List<Area> getD230() {
        return d230;
    }

    /**
     * The getter is a plain field read, so calling getD231 costs one field access and never
     * triggers parsing or loading.
     */
    public List<Area> getD231() {
        return d231;
    }

    public List<Area> getD232() {
        return d232;
    }

    public List<Area> getD233() {
        return d233;
    }

    public List<Area> getD234() {
        return d234;
    }

    public List<Area> getD235() {
        return d235;
    }

    public List<Area> getD236() {
        return d236;
    }

    public List<Area> getD237() {
        return d237;
    }

    public List<Area> getD238() {
        return d238;
    }

    public List<Area> getD239() {
        return d239;
    }

    public List<Area> getD240() {
        return d240;
    }

    public List<Area> getD241() {
        return d241;
    }

    public List<Area> getD242() {
        return d242;
    }

    public List<Area> getD243() {
        return d243;
    }

    public List<Area> getD244() {
        return d244;
    }

    public List<Area> getD245() {
        return d245;
    }

    public List<Area> getD246() {
        return d246;
    }

    public List<Area> getD247() {
        return d247;
    }

    public List<Area> getD248() {
        return d248;
    }

    public List<Area> getD249() {
        return d249;
    }

    public List<Area> getD250() {
        return d250;
    }

    public List<Area> getD251() {
        return d251;
    }

    public List<Area> getD252() {
        return d252;
    }

    public List<Area> getD253() {
        return d253;
    }

    public List<Area> getD254() {
        return d254;
    }

    public List<Area> getD255() {
        return d255;
    }

    public List<Area> getD256() {
        return d256;
    }

    public List<Area> getD257() {
        return d257;
    }

    public List<Area> getD258() {
        return d258;
    }

    public List<Area> getD259() {
        return d259;
    }

    public List<Area> getD260() {
        return d260;
    }

    /**
     * Settings such as serializeNulls affect only output. On input, a null or missing "261" gives
     * a null result here either way.
     */
    public List<Area> getD261() {
        return d261;
    }

    public List<Area> getD262() {
        return d262;
    }

    public List<Area> getD263() {
        return d263;
    }

    public List<Area> getD264() {
        return d264;
    }

    public List<Area> getD265() {
        return d265;
    }

    public List<Area> getD266() {
        return d266;
    }

    public List<Area> getD267() {
        return d267;
    }

    public List<Area> getD268() {
        return d268;
    }

    public List<Area> getD269() {
        return d269;
    }

    public List<Area> getD270() {
        return d270;
    }

    public List<Area> getD271() {
        return d271;
    }

    public List<Area> getD272() {
        return d272;
    }

    public List<Area> getD273() {
        return d273;
    }

    public List<Area> getD274() {
        return d274;
    }

    public List<Area> getD275() {
        return d275;
    }

    public List<Area> getD276() {
        return d276;
    }

    /**
     * Worked trace: after parsing {"277":[a,b]}, getD277().get(1) returns the Area built from b,
     * the second array element.
     */
    public List<Area> getD277() {
        return d277;
    }

    public List<Area> getD278() {
        return d278;
    }

    public List<Area> getD279() {
        return d279;
    }

    public List<Area> getD280() {
        return d280;
    }

    public List<Area> getD281() {
        return d281;
    }

    public List<Area> getD282() {
        return d282;
    }

    public List<Area> getD283() {
        return d283;
    }

    public List<Area> getD284() {
        return d284;
    }

    public List<Area> getD285() {
        return d285;
    }

    public List<Area> getD286() {
        return d286;
    }

    public List<Area> getD287() {
        return d287;
    }

    public List<Area> getD288() {
        return d288;
    }

    public List<Area> getD289() {
        return d289;
    }

    public List<Area> getD290() {
        return d290;
    }

    public List<Area> getD291() {
        return d291;
    }

    public List<Area> getD292() {
        return d292;
    }

    public List<Area> getD293() {
        return d293;
    }

    public List<Area> getD294() {
        return d294;
    }

    public List<Area> getD295() {
        return d295;
    }

    public List<Area> getD296() {
        return d296;
    }

    public List<Area> getD297() {
        return d297;
    }

    public List<Area> getD298() {
        return d298;
    }

    public List<Area> getD299() {
        return d299;
    }

    public List<Area> getD300() {
        return d300;
    }

    public List<Area> getD301() {
        return d301;
    }

    public List<Area> getD302() {
        return d302;
    }

    public List<Area> getD303() {
        return d303;
    }

    public List<Area> getD304() {
        return d304;
    }

    public List<Area> getD305() {
        return d305;
    }

    /**
     * Key "305" binds the same way as its neighbours, since nothing in the class treats any key
     * from 36 to 397 differently.
     */
    public List<Area> getD306() {
        return d306;
    }

    public List<Area> getD307() {
        return d307;
    }

    public List<Area> getD308() {
        return d308;
    }

    public List<Area> getD309() {
        return d309;
    }

    public List<Area> getD310() {
        return d310;
    }

    public List<Area> getD311() {
        return d311;
    }

    public List<Area> getD312() {
        return d312;
    }

    public List<Area> getD313() {
        return d313;
    }

    public List<Area> getD314() {
        return d314;
    }

    public List<Area> getD315() {
        return d315;
    }

    public List<Area> getD316() {
        return d316;
    }

    public List<Area> getD317() {
        return d317;
    }

    public List<Area> getD318() {
        return d318;
    }

    public List<Area> getD319() {
        return d319;
    }

    public List<Area> getD320() {
        return d320;
    }

    public List<Area> getD321() {
        return d321;
    }

    public List<Area> getD322() {
        return d322;
    }

    public List<Area> getD323() {
        return d323;
    }

    public List<Area> getD324() {
        return d324;
    }

    public List<Area> getD325() {
        return d325;
    }

    public List<Area> getD326() {
        return d326;
    }

    public List<Area> getD327() {
        return d327;
    }

    public List<Area> getD328() {
        return d328;
    }

    public List<Area> getD329() {
        return d329;
    }

    public List<Area> getD330() {
        return d330;
    }

    public List<Area> getD331() {
        return d331;
    }

    public List<Area> getD332() {
        return d332;
    }

    public List<Area> getD333() {
        return d333;
    }

    public List<Area> getD334() {
        return d334;
    }

    public List<Area> getD335() {
        return d335;
    }

    public List<Area> getD336() {
        return d336;
    }

    public List<Area> getD337() {
        return d337;
    }

    public List<Area> getD338() {
        return d338;
    }

    public List<Area> getD339() {
        return d339;
    }

    public List<Area> getD340() {
        return d340;
    }

    public List<Area> getD341() {
        return d341;
    }

    public List<Area> getD342() {
        return d342;
    }

    public List<Area> getD343() {
        return d343;
    }

    public List<Area> getD344() {
        return d344;
    }

    public List<Area> getD345() {
        return d345;
    }

    public List<Area> getD346() {
        return d346;
    }

    public List<Area> getD347() {
        return d347;
    }

    public List<Area> getD348() {
        return d348;
    }

    public List<Area> getD349() {
        return d349;
    }

    public List<Area> getD350() {
        return d350;
    }

    /**
     * The class does not implement Serializable. Gson needs no such marker to parse into this list
     * or to write it out.
     */
    public List<Area> getD351() {
        return d351;
    }

    public List<Area> getD352() {
        return d352;
    }

    public List<Area> getD353() {
        return d353;
    }

    public List<Area> getD354() {
        return d354;
    }

    public List<Area> getD355() {
        return d355;
    }

    public List<Area> getD356() {
        return d356;
    }

    public List<Area> getD357() {
        return d357;
    }

    public List<Area> getD358() {
        return d358;
    }

    public List<Area> getD359() {
        return d359;
    }

    public List<Area> getD360() {
        return d360;
    }

    public List<Area> getD361() {
        return d361;
    }

    public List<Area> getD362() {
        return d362;
    }

    public List<Area> getD363() {
        return d363;
    }

    public List<Area> getD364() {
        return d364;
    }

    public List<Area> getD365() {
        return d365;
    }

    public List<Area> getD366() {
        return d366;
    }

    public List<Area> getD367() {
        return d367;
    }

    public List<Area> getD368() {
        return d368;
    }

    public List<Area> getD369() {
        return d369;
    }

    public List<Area> getD370() {
        return d370;
    }

    public List<Area> getD371() {
        return d371;
    }

    public List<Area> getD372() {
        return d372;
    }

    public List<Area> getD373() {
        return d373;
    }

    public List<Area> getD374() {
        return d374;
    }

    public List<Area> getD375() {
        return d375;
    }

    public List<Area> getD376() {
        return d376;
    }

    public List<Area> getD377() {
        return d377;
    }

    public List<Area> getD378() {
        return d378;
    }

    public List<Area> getD379() {
        return d379;
    }

    public List<Area> getD380() {
        return d380;
    }

    /**
     * If a parsed District is written with toJson and the output parsed again, getD381 gives a
     * list of the same size and order, because both directions use the name "381".
     */
    public List<Area> getD381() {
        return d381;
    }

    public List<Area> getD382() {
        return d382;
    }

    public List<Area> getD383() {
        return d383;
    }

    public List<Area> getD384() {
        return d384;
    }

    public List<Area> getD385() {
        return d385;
    }

    public List<Area> getD386() {
        return d386;
    }

    public List<Area> getD387() {
        return d387;
    }

    public List<Area> getD388() {
        return d388;
    }

    public List<Area> getD389() {
        return d389;
    }

    public List<Area> getD390() {
        return d390;
    }

    public List<Area> getD391() {
        return d391;
    }

    public List<Area> getD392() {
        return d392;
    }

    public List<Area> getD393() {
        return d393;
    }

    public List<Area> getD394() {
        return d394;
    }

    public List<Area> getD395() {
        return d395;
    }

    public List<Area> getD396() {
        return d396;
    }

    /**
     * Last getter of the contiguous run. Between it and getD3401 there are no accessors for keys
     * 398 through 3400.
     */
    public List<Area> getD397() {
        return d397;
    }

    /**
     * This field is declared after the getters rather than in the 36 to 397 block. Gson collects
     * fields wherever they sit in the class body, so key "3401" binds here the same way.
     */
    @SerializedName("3401")
    private List<Area> d3401;

    /**
     * Returns the list under "3401", or null when that key was absent. Keys "3402" through "3438"
     * have no fields and are skipped during parsing.
     */
    public List<Area> getD3401() {
        return d3401;
    }

    /**
     * Keys "3439" and "3442" are declared next to each other, but "3440" and "3441" between them
     * have no fields, so values under those two keys are dropped.
     */
    @SerializedName("3439")
    private List<Area> d3439;

    /**
     * Worked trace: {"3439":[a],"3442":[]} gives getD3439 a one-element list and getD3442 an empty
     * one, while getD3401 and getD3462 stay null.
     */
    @SerializedName("3442")
    private List<Area> d3442;

    /**
     * Both getters here follow both fields instead of each getter following its own field, and
     * this layout changes nothing at run time.
     */
    public List<Area> getD3439() {
        return d3439;
    }

    /**
     * A size of 0 from this getter means the JSON held "3442": [], whereas a null result means the
     * key was absent or null.
     */
    public List<Area> getD3442() {
        return d3442;
    }

    /**
     * This is the highest key in the class. Gson reads past and discards any numeric key above
     * "3462", along with any key outside the declared set.
     */
    @SerializedName("3462")
    private List<Area> d3462;

    /**
     * Returns the list for "3462" or null. With this method the class has 366 getters, one per
     * field, and no other methods.
     */
    public List<Area> getD3462() {
        return d3462;
    }
}
