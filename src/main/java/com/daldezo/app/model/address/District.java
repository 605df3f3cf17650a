/*
 * Holds the result of reading one JSON object whose member names are number strings, each naming
 * an array that becomes a List<Area>, through Gson's reflective binding. Gson matches each member
 * name against the @SerializedName strings below and writes the list it builds into the matching
 * private field. Names that match no field are skipped. Callers then read a list through the
 * getter whose numeric suffix equals the key, so getD120 returns what was stored under "120". The
 * class has no method that writes these fields; their values come from the reflective write Gson
 * performs while parsing.
 */
package com.daldezo.app.model.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, which Gson uses, for
 * example in new Gson().fromJson(json, District.class), before filling fields. None of the fields
 * has an initializer, so new District() has every list null and every getter returns null. equals,
 * hashCode and toString come from Object, so two instances parsed from identical JSON compare
 * unequal.
 */
public class District {

    /**
     * Trace for the first key: parsing {"36":[{...},{...}]} creates the instance, meets the name
     * "36", finds this field through its annotation, reads the two-element array into a list of
     * size 2 and stores it here. getD36 then returns that list. An absent "36" leaves null,
     * {"36":[]} stores an empty list and {"36":null} stores null, so callers must tell null from
     * empty.
     */
    @SerializedName("36")
    private List<Area> region36;

    /**
     * Matching compares the whole member name as a string, exactly. "37" fills this field, but
     * "037", "+37", " 37" and "37.0" match no field. They are skipped without any error, and
     * region37 stays null. JSON member names are always strings, so the digits appear quoted in
     * the input even though they look like numbers.
     */
    @SerializedName("37")
    private List<Area> region37;

    /**
     * Each field is filled independently of the others. A document carrying only "38" leaves every
     * other field null, and Gson raises no error for keys a class declares but the input lacks.
     * Code that needs a particular key must check its getter's result for null itself.
     */
    @SerializedName("38")
    private List<Area> region38;

    /**
     * If the value under "39" is a JSON object, string or number instead of an array, the list
     * adapter fails when it tries to open an array. Gson's fromJson reports this as a
     * JsonSyntaxException for the whole document, so the caller receives no District at all, not
     * one with only this field missing.
     */
    @SerializedName("39")
    private List<Area> region39;

    /**
     * The declared type is the List interface. For it, Gson's default construction creates an
     * ArrayList unless the Gson instance in use has a custom adapter or instance creator
     * registered for List<Area>. The list's size equals the array's element count in the input.
     */
    @SerializedName("40")
    private List<Area> region40;

    /**
     * Elements are converted one at a time with whatever adapter Gson has for Area. A JSON null
     * inside the array, as in [null, {...}], becomes a null entry, giving a list of size 2 whose
     * first element is null. Code iterating these lists should allow for null elements when the
     * input can contain them.
     */
    @SerializedName("41")
    private List<Area> region41;

    /**
     * The order of members in the JSON text does not matter. {"43":[],"42":[]} fills region43 and
     * region42 exactly as the reversed order would, because Gson looks each name up in a
     * name-to-field table it builds from these annotations.
     */
    @SerializedName("42")
    private List<Area> region42;

    /**
     * Each field name and its getter carry the same number as the annotation string. Only the
     * annotation matters to Gson, and the compiler cannot tell if the three disagree, so an edit
     * that changes one of them must change the others to keep getD43 reading what arrived under
     * "43".
     */
    @SerializedName("43")
    private List<Area> region43;

    /**
     * When written with Gson's toJson, each non-null field appears under its annotation string,
     * and null fields are left out under default settings. A District parsed from {"44":[]}
     * therefore writes back as {"44":[]}: the empty list survives, and the keys that were absent
     * stay absent.
     */
    @SerializedName("44")
    private List<Area> region44;

    @SerializedName("45")
    private List<Area> region45;

    @SerializedName("46")
    private List<Area> region46;

    @SerializedName("47")
    private List<Area> region47;

    @SerializedName("48")
    private List<Area> region48;

    @SerializedName("49")
    private List<Area> region49;

    /**
     * Renaming this Java field, for example to r50, leaves the JSON mapping unchanged because the
     * annotation fixes the key. Changing the annotation to "050" would instead stop "50" from
     * being read. For existing input, this field and getD50 would then return null.
     */
    @SerializedName("50")
    private List<Area> region50;

    @SerializedName("51")
    private List<Area> region51;

    @SerializedName("52")
    private List<Area> region52;

    @SerializedName("53")
    private List<Area> region53;

    @SerializedName("54")
    private List<Area> region54;

    @SerializedName("55")
    private List<Area> region55;

    @SerializedName("56")
    private List<Area> region56;

    @SerializedName("57")
    private List<Area> region57;

    @SerializedName("58")
    private List<Area> region58;

    @SerializedName("59")
    private List<Area> region59;

    @SerializedName("60")
    private List<Area> region60;

    @SerializedName("61")
    private List<Area> region61;

    @SerializedName("62")
    private List<Area> region62;

    @SerializedName("63")
    private List<Area> region63;

    @SerializedName("64")
    private List<Area> region64;

    @SerializedName("65")
    private List<Area> region65;

    @SerializedName("66")
    private List<Area> region66;

    @SerializedName("67")
    private List<Area> region67;

    @SerializedName("68")
    private List<Area> region68;

    @SerializedName("69")
    private List<Area> region69;

    @SerializedName("70")
    private List<Area> region70;

    @SerializedName("71")
    private List<Area> region71;

    @SerializedName("72")
    private List<Area> region72;

    @SerializedName("73")
    private List<Area> region73;

    @SerializedName("74")
    private List<Area> region74;

    @SerializedName("75")
    private List<Area> region75;

    @SerializedName("76")
    private List<Area> region76;

    @SerializedName("77")
    private List<Area> region77;

    @SerializedName("78")
    private List<Area> region78;

    @SerializedName("79")
    private List<Area> region79;

    @SerializedName("80")
    private List<Area> region80;

    @SerializedName("81")
    private List<Area> region81;

    @SerializedName("82")
    private List<Area> region82;

    @SerializedName("83")
    private List<Area> region83;

    @SerializedName("84")
    private List<Area> region84;

    @SerializedName("85")
    private List<Area> region85;

    @SerializedName("86")
    private List<Area> region86;

    @SerializedName("87")
    private List<Area> region87;

    @SerializedName("88")
    private List<Area> region88;

    @SerializedName("89")
    private List<Area> region89;

    @SerializedName("90")
    private List<Area> region90;

    @SerializedName("91")
    private List<Area> region91;

    @SerializedName("92")
    private List<Area> region92;

    @SerializedName("93")
    private List<Area> region93;

    @SerializedName("94")
    private List<Area> region94;

    @SerializedName("95")
    private List<Area> region95;

    @SerializedName("96")
    private List<Area> region96;

    @SerializedName("97")
    private List<Area> region97;

    @SerializedName("98")
    private List<Area> region98;

    @SerializedName("99")
    private List<Area> region99;

    /**
     * The key width grows from two digits to three here with no padding: this field reads "100",
     * not "0100". The run of keys from "36" to "397" has no gaps, so any whole number in that
     * range written without sign, padding or decimal point finds exactly one field.
     */
    @SerializedName("100")
    private List<Area> region100;

    @SerializedName("101")
    private List<Area> region101;

    @SerializedName("102")
    private List<Area> region102;

    @SerializedName("103")
    private List<Area> region103;

    @SerializedName("104")
    private List<Area> region104;

    @SerializedName("105")
    private List<Area> region105;

    @SerializedName("106")
    private List<Area> region106;

    @SerializedName("107")
    private List<Area> region107;

    @SerializedName("108")
    private List<Area> region108;

    @SerializedName("109")
    private List<Area> region109;

    @SerializedName("110")
    private List<Area> region110;

    @SerializedName("111")
    private List<Area> region111;

    @SerializedName("112")
    private List<Area> region112;

    @SerializedName("113")
    private List<Area> region113;

    @SerializedName("114")
    private List<Area> region114;

    @SerializedName("115")
    private List<Area> region115;

    @SerializedName("116")
    private List<Area> region116;

    @SerializedName("117")
    private List<Area> region117;

    @SerializedName("118")
    private List<Area> region118;

    @SerializedName("119")
    private List<Area> region119;

    /**
     * None of the fields is static or transient, so Gson's default exclusion keeps all of them.
     * Marking this one transient would make Gson both skip "120" on input and omit region120 on
     * output, and getD120 would then always return null for parsed instances.
     */
    @SerializedName("120")
    private List<Area> region120;

    @SerializedName("121")
    private List<Area> region121;

    @SerializedName("122")
    private List<Area> region122;

    @SerializedName("123")
    private List<Area> region123;

    @SerializedName("124")
    private List<Area> region124;

    @SerializedName("125")
    private List<Area> region125;

    @SerializedName("126")
    private List<Area> region126;

    @SerializedName("127")
    private List<Area> region127;

    @SerializedName("128")
    private List<Area> region128;

    @SerializedName("129")
    private List<Area> region129;

    @SerializedName("130")
    private List<Area> region130;

    @SerializedName("131")
    private List<Area> region131;

    @SerializedName("132")
    private List<Area> region132;

    @SerializedName("133")
    private List<Area> region133;

    @SerializedName("134")
    private List<Area> region134;

    @SerializedName("135")
    private List<Area> region135;

    @SerializedName("136")
    private List<Area> region136;

    @SerializedName("137")
    private List<Area> region137;

    @SerializedName("138")
    private List<Area> region138;

    @SerializedName("139")
    private List<Area> region139;

    @SerializedName("140")
    private List<Area> region140;

    @SerializedName("141")
    private List<Area> region141;

    @SerializedName("142")
    private List<Area> region142;

    @SerializedName("143")
    private List<Area> region143;

    @SerializedName("144")
    private List<Area> region144;

    @SerializedName("145")
    private List<Area> region145;

    @SerializedName("146")
    private List<Area> region146;

    @SerializedName("147")
    private List<Area> region147;

    @SerializedName("148")
    private List<Area> region148;

    @SerializedName("149")
    private List<Area> region149;

    @SerializedName("150")
    private List<Area> region150;

    @SerializedName("151")
    private List<Area> region151;

    @SerializedName("152")
    private List<Area> region152;

    @SerializedName("153")
    private List<Area> region153;

    @SerializedName("154")
    private List<Area> region154;

    @SerializedName("155")
    private List<Area> region155;

    @SerializedName("156")
    private List<Area> region156;

    @SerializedName("157")
    private List<Area> region157;

    @SerializedName("158")
    private List<Area> region158;

    @SerializedName("159")
    private List<Area> region159;

    @SerializedName("160")
    private List<Area> region160;

    @SerializedName("161")
    private List<Area> region161;

    @SerializedName("162")
    private List<Area> region162;

    @SerializedName("163")
    private List<Area> region163;

    @SerializedName("164")
    private List<Area> region164;

    @SerializedName("165")
    private List<Area> region165;

    @SerializedName("166")
    private List<Area> region166;

    @SerializedName("167")
    private List<Area> region167;

    @SerializedName("168")
    private List<Area> region168;

    @SerializedName("169")
    private List<Area> region169;

    @SerializedName("170")
    private List<Area> region170;

    @SerializedName("171")
    private List<Area> region171;

    @SerializedName("172")
    private List<Area> region172;

    @SerializedName("173")
    private List<Area> region173;

    @SerializedName("174")
    private List<Area> region174;

    @SerializedName("175")
    private List<Area> region175;

    @SerializedName("176")
    private List<Area> region176;

    @SerializedName("177")
    private List<Area> region177;

    @SerializedName("178")
    private List<Area> region178;

    @SerializedName("179")
    private List<Area> region179;

    @SerializedName("180")
    private List<Area> region180;

    @SerializedName("181")
    private List<Area> region181;

    @SerializedName("182")
    private List<Area> region182;

    @SerializedName("183")
    private List<Area> region183;

    @SerializedName("184")
    private List<Area> region184;

    @SerializedName("185")
    private List<Area> region185;

    @SerializedName("186")
    private List<Area> region186;

    @SerializedName("187")
    private List<Area> region187;

    @SerializedName("188")
    private List<Area> region188;

    @SerializedName("189")
    private List<Area> region189;

    @SerializedName("190")
    private List<Area> region190;

    @SerializedName("191")
    private List<Area> region191;

    @SerializedName("192")
    private List<Area> region192;

    @SerializedName("193")
    private List<Area> region193;

    @SerializedName("194")
    private List<Area> region194;

    @SerializedName("195")
    private List<Area> region195;

    @SerializedName("196")
    private List<Area> region196;

    @SerializedName("197")
    private List<Area> region197;

    @SerializedName("198")
    private List<Area> region198;

    @SerializedName("199")
    private List<Area> region199;

    /**
     * Gson builds the name-to-field table for this class once per Gson instance, the first time
     * the class is used, and reuses it afterwards. Many fields therefore add work to that first
     * use, while each later parse only costs a name lookup per member.
     */
    @SerializedName("200")
    private List<Area> region200;

    @SerializedName("201")
    private List<Area> region201;

    @SerializedName("202")
    private List<Area> region202;

    @SerializedName("203")
    private List<Area> region203;

    @SerializedName("204")
    private List<Area> region204;

    @SerializedName("205")
    private List<Area> region205;

    @SerializedName("206")
    private List<Area> region206;

    @SerializedName("207")
    private List<Area> region207;

    @SerializedName("208")
    private List<Area> region208;

    @SerializedName("209")
    private List<Area> region209;

    @SerializedName("210")
    private List<Area> region210;

    @SerializedName("211")
    private List<Area> region211;

    @SerializedName("212")
    private List<Area> region212;

    @SerializedName("213")
    private List<Area> region213;

    @SerializedName("214")
    private List<Area> region214;

    @SerializedName("215")
    private List<Area> region215;

    @SerializedName("216")
    private List<Area> region216;

    @SerializedName("217")
    private List<Area> region217;

    @SerializedName("218")
    private List<Area> region218;

    @SerializedName("219")
    private List<Area> region219;

    @SerializedName("220")
    private List<Area> region220;

    @SerializedName("221")
    private List<Area> region221;

    @SerializedName("222")
    private List<Area> region222;

    @SerializedName("223")
    private List<Area> region223;

    @SerializedName("224")
    private List<Area> region224;

    @SerializedName("225")
    private List<Area> region225;

    @SerializedName("226")
    private List<Area> region226;

    @SerializedName("227")
    private List<Area> region227;

    @SerializedName("228")
    private List<Area> region228;

    @SerializedName("229")
    private List<Area> region229;

    @SerializedName("230")
    private List<Area> region230;

    @SerializedName("231")
    private List<Area> region231;

    @SerializedName("232")
    private List<Area> region232;

    @SerializedName("233")
    private List<Area> region233;

    @SerializedName("234")
    private List<Area> region234;

    @SerializedName("235")
    private List<Area> region235;

    @SerializedName("236")
    private List<Area> region236;

    @SerializedName("237")
    private List<Area> region237;

    @SerializedName("238")
    private List<Area> region238;

    @SerializedName("239")
    private List<Area> region239;

    @SerializedName("240")
    private List<Area> region240;

    @SerializedName("241")
    private List<Area> region241;

    @SerializedName("242")
    private List<Area> region242;

    @SerializedName("243")
    private List<Area> region243;

    @SerializedName("244")
    private List<Area> region244;

    @SerializedName("245")
    private List<Area> region245;

    @SerializedName("246")
    private List<Area> region246;

    @SerializedName("247")
    private List<Area> region247;

    @SerializedName("248")
    private List<Area> region248;

    @SerializedName("249")
    private List<Area> region249;

    /**
     * An array under "250" may hold any number of elements, including zero. No field or getter
     * limits or checks the size, so the list reflects the input as given, and nothing here removes
     * duplicate elements appearing twice in one array.
     */
    @SerializedName("250")
    private List<Area> region250;

    @SerializedName("251")
    private List<Area> region251;

    @SerializedName("252")
    private List<Area> region252;

    @SerializedName("253")
    private List<Area> region253;

    @SerializedName("254")
    private List<Area> region254;

    @SerializedName("255")
    private List<Area> region255;

    @SerializedName("256")
    private List<Area> region256;

    @SerializedName("257")
    private List<Area> region257;

    @SerializedName("258")
    private List<Area> region258;

    @SerializedName("259")
    private List<Area> region259;

    @SerializedName("260")
    private List<Area> region260;

    @SerializedName("261")
    private List<Area> region261;

    @SerializedName("262")
    private List<Area> region262;

    @SerializedName("263")
    private List<Area> region263;

    @SerializedName("264")
    private List<Area> region264;

    @SerializedName("265")
    private List<Area> region265;

    @SerializedName("266")
    private List<Area> region266;

    @SerializedName("267")
    private List<Area> region267;

    @SerializedName("268")
    private List<Area> region268;

    @SerializedName("269")
    private List<Area> region269;

    @SerializedName("270")
    private List<Area> region270;

    @SerializedName("271")
    private List<Area> region271;

    @SerializedName("272")
    private List<Area> region272;

    @SerializedName("273")
    private List<Area> region273;

    @SerializedName("274")
    private List<Area> region274;

    @SerializedName("275")
    private List<Area> region275;

    @SerializedName("276")
    private List<Area> region276;

    @SerializedName("277")
    private List<Area> region277;

    @SerializedName("278")
    private List<Area> region278;

    @SerializedName("279")
    private List<Area> region279;

    @SerializedName("280")
    private List<Area> region280;

    @SerializedName("281")
    private List<Area> region281;

    @SerializedName("282")
    private List<Area> region282;

    @SerializedName("283")
    private List<Area> region283;

    @SerializedName("284")
    private List<Area> region284;

    @SerializedName("285")
    private List<Area> region285;

    @SerializedName("286")
    private List<Area> region286;

    @SerializedName("287")
    private List<Area> region287;

    @SerializedName("288")
    private List<Area> region288;

    @SerializedName("289")
    private List<Area> region289;

    @SerializedName("290")
    private List<Area> region290;

    @SerializedName("291")
    private List<Area> region291;

    @SerializedName("292")
    private List<Area> region292;

    @SerializedName("293")
    private List<Area> region293;

    @SerializedName("294")
    private List<Area> region294;

    @SerializedName("295")
    private List<Area> region295;

    @SerializedName("296")
    private List<Area> region296;

    @SerializedName("297")
    private List<Area> region297;

    @SerializedName("298")
    private List<Area> region298;

    @SerializedName("299")
    private List<Area> region299;

    /**
     * Passing the text "null" as the whole document makes fromJson return null itself, before any
     * District exists. Callers must check the parsed object for null before calling getD300 or any
     * other getter.
     */
    @SerializedName("300")
    private List<Area> region300;

    @SerializedName("301")
    private List<Area> region301;

    @SerializedName("302")
    private List<Area> region302;

    @SerializedName("303")
    private List<Area> region303;

    @SerializedName("304")
    private List<Area> region304;

    @SerializedName("305")
    private List<Area> region305;

    @SerializedName("306")
    private List<Area> region306;

    @SerializedName("307")
    private List<Area> region307;

    @SerializedName("308")
    private List<Area> region308;

    @SerializedName("309")
    private List<Area> region309;

    @SerializedName("310")
    private List<Area> region310;

    @SerializedName("311")
    private List<Area> region311;

    @SerializedName("312")
    private List<Area> region312;

    @SerializedName("313")
    private List<Area> region313;

    @SerializedName("314")
    private List<Area> region314;

    @SerializedName("315")
    private List<Area> region315;

    @SerializedName("316")
    private List<Area> region316;

    @SerializedName("317")
    private List<Area> region317;

    @SerializedName("318")
    private List<Area> region318;

    @SerializedName("319")
    private List<Area> region319;

    @SerializedName("320")
    private List<Area> region320;

    @SerializedName("321")
    private List<Area> region321;

    @SerializedName("322")
    private List<Area> region322;

    @SerializedName("323")
    private List<Area> region323;

    @SerializedName("324")
    private List<Area> region324;

    @SerializedName("325")
    private List<Area> region325;

    @SerializedName("326")
    private List<Area> region326;

    @SerializedName("327")
    private List<Area> region327;

    @SerializedName("328")
    private List<Area> region328;

    @SerializedName("329")
    private List<Area> region329;

    @SerializedName("330")
    private List<Area> region330;

    @SerializedName("331")
    private List<Area> region331;

    @SerializedName("332")
    private List<Area> region332;

    @SerializedName("333")
    private List<Area> region333;

    @SerializedName("334")
    private List<Area> region334;

    @SerializedName("335")
    private List<Area> region335;

    @SerializedName("336")
    private List<Area> region336;

    @SerializedName("337")
    private List<Area> region337;

    @SerializedName("338")
    private List<Area> region338;

    @SerializedName("339")
    private List<Area> region339;

    /**
     * Declaration order from here follows the keys compared as strings, so "3401" comes after
     * "340" and before "341". Gson maps by name, so position has no effect on reading.
     */
    @SerializedName("340")
    private List<Area> region340;

    /**
     * "3401" is a key of its own, separate from "340", and the two never share data.
     * {"340":[a],"3401":[b,c]} gives getD340 a list of size 1 and getD3401 a list of size 2, and
     * either key may appear without the other.
     */
    @SerializedName("3401")
    private List<Area> region3401;

    @SerializedName("341")
    private List<Area> region341;

    @SerializedName("342")
    private List<Area> region342;

    @SerializedName("343")
    private List<Area> region343;

    /**
     * Like "3401", this four-digit key lies outside the 36 to 397 run and is placed by string
     * order after "343". Its getter is declared after getD397, away from getD343, which matters
     * only when searching the source.
     */
    @SerializedName("3439")
    private List<Area> region3439;

    @SerializedName("344")
    private List<Area> region344;

    /**
     * "3442" follows "344" in string order. Any key not declared, such as "3443", falls through to
     * Gson's skip path, so only these four four-digit strings are read alongside the three-digit
     * run.
     */
    @SerializedName("3442")
    private List<Area> region3442;

    @SerializedName("345")
    private List<Area> region345;

    @SerializedName("346")
    private List<Area> region346;

    /**
     * This is the last of the four four-digit keys. After it, declarations return to plain numeric
     * order with "347", so the string-order placement applies only where a longer key shares its
     * leading digits with a shorter one.
     */
    @SerializedName("3462")
    private List<Area> region3462;

    @SerializedName("347")
    private List<Area> region347;

    @SerializedName("348")
    private List<Area> region348;

    @SerializedName("349")
    private List<Area> region349;

    @SerializedName("350")
    private List<Area> region350;

    @SerializedName("351")
    private List<Area> region351;

    @SerializedName("352")
    private List<Area> region352;

    @SerializedName("353")
    private List<Area> region353;

    @SerializedName("354")
    private List<Area> region354;

    @SerializedName("355")
    private List<Area> region355;

    @SerializedName("356")
    private List<Area> region356;

    @SerializedName("357")
    private List<Area> region357;

    @SerializedName("358")
    private List<Area> region358;

    @SerializedName("359")
    private List<Area> region359;

    /**
     * The top level of the input must be a JSON object. A top-level array, such as [{"360":[]}],
     * makes the reflective adapter fail on opening the object, and fromJson throws
     * JsonSyntaxException without creating a District.
     */
    @SerializedName("360")
    private List<Area> region360;

    @SerializedName("361")
    private List<Area> region361;

    @SerializedName("362")
    private List<Area> region362;

    @SerializedName("363")
    private List<Area> region363;

    @SerializedName("364")
    private List<Area> region364;

    @SerializedName("365")
    private List<Area> region365;

    @SerializedName("366")
    private List<Area> region366;

    @SerializedName("367")
    private List<Area> region367;

    @SerializedName("368")
    private List<Area> region368;

    @SerializedName("369")
    private List<Area> region369;

    @SerializedName("370")
    private List<Area> region370;

    @SerializedName("371")
    private List<Area> region371;

    @SerializedName("372")
    private List<Area> region372;

    @SerializedName("373")
    private List<Area> region373;

    @SerializedName("374")
    private List<Area> region374;

    @SerializedName("375")
    private List<Area> region375;

    @SerializedName("376")
    private List<Area> region376;

    @SerializedName("377")
    private List<Area> region377;

    @SerializedName("378")
    private List<Area> region378;

    @SerializedName("379")
    private List<Area> region379;

    /**
     * Gson writes a field only when the matching member appears in the input. Reading one document
     * into one new instance means the null/non-null state of each field tells whether its key was
     * present, as long as the input never sends an explicit null.
     */
    @SerializedName("380")
    private List<Area> region380;

    @SerializedName("381")
    private List<Area> region381;

    @SerializedName("382")
    private List<Area> region382;

    @SerializedName("383")
    private List<Area> region383;

    @SerializedName("384")
    private List<Area> region384;

    @SerializedName("385")
    private List<Area> region385;

    @SerializedName("386")
    private List<Area> region386;

    @SerializedName("387")
    private List<Area> region387;

    @SerializedName("388")
    private List<Area> region388;

    @SerializedName("389")
    private List<Area> region389;

    @SerializedName("390")
    private List<Area> region390;

    @SerializedName("391")
    private List<Area> region391;

    @SerializedName("392")
    private List<Area> region392;

    @SerializedName("393")
    private List<Area> region393;

    @SerializedName("394")
    private List<Area> region394;

    @SerializedName("395")
    private List<Area> region395;

    @SerializedName("396")
    private List<Area> region396;

    /**
     * "397" is the highest key in the three-digit run, so an input member "398" is skipped. Adding
     * a key takes a new field with its own annotation string. Gson throws IllegalArgumentException
     * when a class declares two fields with the same JSON name, so copying a declaration without
     * changing the string breaks every parse of District.
     */
    @SerializedName("397")
    private List<Area> region397;


    /**
     * This getter is declared ahead of getD36, although region76 sits in the middle of the run;
     * method order has no effect on Gson or on callers. It returns the field's reference, not a
     * copy, so adding to or clearing the returned list changes what every later getD76 call sees.
     */
    public List<Area> getD76() {
        return region76;
    }

    /**
     * This returns null, not an empty list, when the input lacked "36" or carried null for it. A
     * caller writing for (Area a : d.getD36()) then gets a NullPointerException, so the result
     * needs a null check before iteration.
     */
    public List<Area> getD36() {
        return region36;
    }

    public List<Area> getD37() {
        return region37;
    }

    public List<Area> getD38() {
        return region38;
    }

    public List<Area> getD39() {
        return region39;
    }

    public List<Area> getD40() {
        return region40;
    }

    public List<Area> getD41() {
        return region41;
    }

    public List<Area> getD42() {
        return region42;
    }

    public List<Area> getD43() {
        return region43;
    }

    public List<Area> getD44() {
        return region44;
    }

    public List<Area> getD45() {
        return region45;
    }

    public List<Area> getD46() {
        return region46;
    }

    public List<Area> getD47() {
        return region47;
    }

    public List<Area> getD48() {
        return region48;
    }

    public List<Area> getD49() {
        return region49;
    }

    /**
     * Gson's reflective binding reads and writes fields directly and never calls getters. The
     * getters play no part in parsing or in toJson output, so renaming or removing one affects
     * only Java callers.
     */
    public List<Area> getD50() {
        return region50;
    }

    public List<Area> getD51() {
        return region51;
    }

    public List<Area> getD52() {
        return region52;
    }

    public List<Area> getD53() {
        return region53;
    }

    public List<Area> getD54() {
        return region54;
    }

    public List<Area> getD55() {
        return region55;
    }

    public List<Area> getD56() {
        return region56;
    }

    public List<Area> getD57() {
        return region57;
    }

    public List<Area> getD58() {
        return region58;
    }

    public List<Area> getD59() {
        return region59;
    }

    /**
     * Each call only reads one field, so repeated calls are cheap and return the same reference as
     * long as nothing writes region60 again.
     */
    public List<Area> getD60() {
        return region60;
    }

    public List<Area> getD61() {
        return region61;
    }

    public List<Area> getD62() {
        return region62;
    }

    public List<Area> getD63() {
        return region63;
    }

    public List<Area> getD64() {
        return region64;
    }

    public List<Area> getD65() {
        return region65;
    }

    public List<Area> getD66() {
        return region66;
    }

    public List<Area> getD67() {
        return region67;
    }

    public List<Area> getD68() {
        return region68;
    }

    public List<Area> getD69() {
        return region69;
    }

    /**
     * No getter takes the key as a parameter. Code holding a key string such as "70" at runtime
     * must pick getD70 itself, for example with a switch on the string, because nothing here turns
     * a key into a list.
     */
    public List<Area> getD70() {
        return region70;
    }

    public List<Area> getD71() {
        return region71;
    }

    public List<Area> getD72() {
        return region72;
    }

    public List<Area> getD73() {
        return region73;
    }

    public List<Area> getD74() {
        return region74;
    }

    public List<Area> getD75() {
        return region75;
    }

    /**
     * Numbering resumes here with 77 because getD76 was declared at the top. From here on, the
     * getters follow ascending numeric order through getD397.
     */
    public List<Area> getD77() {
        return region77;
    }

    public List<Area> getD78() {
        return region78;
    }

    public List<Area> getD79() {
        return region79;
    }

    public List<Area> getD80() {
        return region80;
    }

    public List<Area> getD81() {
        return region81;
    }

    public List<Area> getD82() {
        return region82;
    }

    public List<Area> getD83() {
        return region83;
    }

    public List<Area> getD84() {
        return region84;
    }

    public List<Area> getD85() {
        return region85;
    }

    public List<Area> getD86() {
        return region86;
    }

    public List<Area> getD87() {
        return region87;
    }

    public List<Area> getD88() {
        return region88;
    }

    public List<Area> getD89() {
        return region89;
    }

    public List<Area> getD90() {
        return region90;
    }

    public List<Area> getD91() {
        return region91;
    }

    public List<Area> getD92() {
        return region92;
    }

    public List<Area> getD93() {
        return region93;
    }

    public List<Area> getD94() {
        return region94;
    }

    public List<Area> getD95() {
        return region95;
    }

    public List<Area> getD96() {
        return region96;
    }

    public List<Area> getD97() {
        return region97;
    }

    public List<Area> getD98() {
        return region98;
    }

    public List<Area> getD99() {
        return region99;
    }

    /**
     * The first three-digit getter reads the field bound to "100". The getter names carry no
     * padding either, so getD100 and getD99 sit next to each other in the sequence.
     */
    public List<Area> getD100() {
        return region100;
    }

    public List<Area> getD101() {
        return region101;
    }

    public List<Area> getD102() {
        return region102;
    }

    public List<Area> getD103() {
        return region103;
    }

    public List<Area> getD104() {
        return region104;
    }

    public List<Area> getD105() {
        return region105;
    }

    public List<Area> getD106() {
        return region106;
    }

    public List<Area> getD107() {
        return region107;
    }

    public List<Area> getD108() {
        return region108;
    }

    public List<Area> getD109() {
        return region109;
    }

    public List<Area> getD110() {
        return region110;
    }

    public List<Area> getD111() {
        return region111;
    }

    public List<Area> getD112() {
        return region112;
    }

    public List<Area> getD113() {
        return region113;
    }

    public List<Area> getD114() {
        return region114;
    }

    public List<Area> getD115() {
        return region115;
    }

    public List<Area> getD116() {
        return region116;
    }

    public List<Area> getD117() {
        return region117;
    }

    public List<Area> getD118() {
        return region118;
    }

    public List<Area> getD119() {
        return region119;
    }

    public List<Area> getD120() {
        return region120;
    }

    public List<Area> getD121() {
        return region121;
    }

    public List<Area> getD122() {
        return region122;
    }

    public List<Area> getD123() {
        return region123;
    }

    public List<Area> getD124() {
        return region124;
    }

    public List<Area> getD125() {
        return region125;
    }

    public List<Area> getD126() {
        return region126;
    }

    public List<Area> getD127() {
        return region127;
    }

    public List<Area> getD128() {
        return region128;
    }

    public List<Area> getD129() {
        return region129;
    }

    public List<Area> getD130() {
        return region130;
    }

    public List<Area> getD131() {
        return region131;
    }

    public List<Area> getD132() {
        return region132;
    }

    public List<Area> getD133() {
        return region133;
    }

    public List<Area> getD134() {
        return region134;
    }

    public List<Area> getD135() {
        return region135;
    }

    public List<Area> getD136() {
        return region136;
    }

    public List<Area> getD137() {
        return region137;
    }

    public List<Area> getD138() {
        return region138;
    }

    public List<Area> getD139() {
        return region139;
    }

    public List<Area> getD140() {
        return region140;
    }

    public List<Area> getD141() {
        return region141;
    }

    public List<Area> getD142() {
        return region142;
    }

    public List<Area> getD143() {
        return region143;
    }

    public List<Area> getD144() {
        return region144;
    }

    public List<Area> getD145() {
        return region145;
    }

    public List<Area> getD146() {
        return region146;
    }

    public List<Area> getD147() {
        return region147;
    }

    public List<Area> getD148() {
        return region148;
    }

    public List<Area> getD149() {
        return region149;
    }

    /**
     * Callers get back whatever List object Gson produced, typed only as List<Area>. Relying on
     * ArrayList-specific behaviour, such as casting the result, holds only while Gson's default
     * construction for List is in effect.
     */
    public List<Area> getD150() {
        return region150;
    }

    public List<Area> getD151() {
        return region151;
    }

    public List<Area> getD152() {
        return region152;
    }

    public List<Area> getD153() {
        return region153;
    }

    public List<Area> getD154() {
        return region154;
    }

    public List<Area> getD155() {
        return region155;
    }

    public List<Area> getD156() {
        return region156;
    }

    public List<Area> getD157() {
        return region157;
    }

    public List<Area> getD158() {
        return region158;
    }

    public List<Area> getD159() {
        return region159;
    }

    public List<Area> getD160() {
        return region160;
    }

    public List<Area> getD161() {
        return region161;
    }

    public List<Area> getD162() {
        return region162;
    }

    public List<Area> getD163() {
        return region163;
    }

    public List<Area> getD164() {
        return region164;
    }

    public List<Area> getD165() {
        return region165;
    }

    public List<Area> getD166() {
        return region166;
    }

    public List<Area> getD167() {
        return region167;
    }

    public List<Area> getD168() {
        return region168;
    }

    public List<Area> getD169() {
        return region169;
    }

    public List<Area> getD170() {
        return region170;
    }

    public List<Area> getD171() {
        return region171;
    }

    public List<Area> getD172() {
        return region172;
    }

    public List<Area> getD173() {
        return region173;
    }

    public List<Area> getD174() {
        return region174;
    }

    public List<Area> getD175() {
        return region175;
    }

    public List<Area> getD176() {
        return region176;
    }

    public List<Area> getD177() {
        return region177;
    }

    public List<Area> getD178() {
        return region178;
    }

    public List<Area> getD179() {
        return region179;
    }

    public List<Area> getD180() {
        return region180;
    }

    public List<Area> getD181() {
        return region181;
    }

    public List<Area> getD182() {
        return region182;
    }

    public List<Area> getD183() {
        return region183;
    }

    public List<Area> getD184() {
        return region184;
    }

    public List<Area> getD185() {
        return region185;
    }

    public List<Area> getD186() {
        return region186;
    }

    public List<Area> getD187() {
        return region187;
    }

    public List<Area> getD188() {
        return region188;
    }

    public List<Area> getD189() {
        return region189;
    }

    public List<Area> getD190() {
        return region190;
    }

    public List<Area> getD191() {
        return region191;
    }

    public List<Area> getD192() {
        return region192;
    }

    public List<Area> getD193() {
        return region193;
    }

    public List<Area> getD194() {
        return region194;
    }

    public List<Area> getD195() {
        return region195;
    }

    public List<Area> getD196() {
        return region196;
    }

    public List<Area> getD197() {
        return region197;
    }

    public List<Area> getD198() {
        return region198;
    }

    public List<Area> getD199() {
        return region199;
    }

    /**
     * If code elsewhere writes region200 by reflection after parsing, later calls return the new
     * reference. Lists obtained from earlier calls still point to the old list and do not follow
     * the change.
     */
    public List<Area> getD200() {
        return region200;
    }

    public List<Area> getD201() {
        return region201;
    }

    public List<Area> getD202() {
        return region202;
    }

    public List<Area> getD203() {
        return region203;
    }

    public List<Area> getD204() {
        return region204;
    }

    public List<Area> getD205() {
        return region205;
    }

    public List<Area> getD206() {
        return region206;
    }

    public List<Area> getD207() {
        return region207;
    }

    public List<Area> getD208() {
        return region208;
    }

    public List<Area> getD209() {
        return region209;
    }

    public List<Area> getD210() {
        return region210;
    }

    public List<Area> getD211() {
        return region211;
    }

    public List<Area> getD212() {
        return region212;
    }

    public List<Area> getD213() {
        return region213;
    }

    public List<Area> getD214() {
        return region214;
    }

    public List<Area> getD215() {
        return region215;
    }

    public List<Area> getD216() {
        return region216;
    }

    public List<Area> getD217() {
        return region217;
    }

    public List<Area> getD218() {
        return region218;
    }

    public List<Area> getD219() {
        return region219;
    }

    public List<Area> getD220() {
        return region220;
    }

    public List<Area> getD221() {
        return region221;
    }

    public List<Area> getD222() {
        return region222;
    }

    public List<Area> getD223() {
        return region223;
    }

    public List<Area> getD224() {
        return region224;
    }

    public List<Area> getD225() {
        return region225;
    }

    public List<Area> getD226() {
        return region226;
    }

    public List<Area> getD227() {
        return region227;
    }

    public List<Area> getD228() {
        return region228;
    }

    public List<Area> getD229() {
        return region229;
    }

    public List<Area> getD230() {
        return region230;
    }

    public List<Area> getD231() {
        return region231;
    }

    public List<Area> getD232() {
        return region232;
    }

    public List<Area> getD233() {
        return region233;
    }

    public List<Area> getD234() {
        return region234;
    }

    public List<Area> getD235() {
        return region235;
    }

    public List<Area> getD236() {
        return region236;
    }

    public List<Area> getD237() {
        return region237;
    }

    public List<Area> getD238() {
        return region238;
    }

    public List<Area> getD239() {
        return region239;
    }

    public List<Area> getD240() {
        return region240;
    }

    public List<Area> getD241() {
        return region241;
    }

    public List<Area> getD242() {
        return region242;
    }

    public List<Area> getD243() {
        return region243;
    }

    public List<Area> getD244() {
        return region244;
    }

    public List<Area> getD245() {
        return region245;
    }

    public List<Area> getD246() {
        return region246;
    }

    public List<Area> getD247() {
        return region247;
    }

    public List<Area> getD248() {
        return region248;
    }

    public List<Area> getD249() {
        return region249;
    }

    public List<Area> getD250() {
        return region250;
    }

    public List<Area> getD251() {
        return region251;
    }

    public List<Area> getD252() {
        return region252;
    }

    public List<Area> getD253() {
        return region253;
    }

    public List<Area> getD254() {
        return region254;
    }

    public List<Area> getD255() {
        return region255;
    }

    public List<Area> getD256() {
        return region256;
    }

    public List<Area> getD257() {
        return region257;
    }

    public List<Area> getD258() {
        return region258;
    }

    public List<Area> getD259() {
        return region259;
    }

    /**
     * A non-null result of size 0 means the input had "260":[], while null means the key was
     * absent or explicitly null. The two cases are told apart only by checking for null before
     * calling size().
     */
    public List<Area> getD260() {
        return region260;
    }

    public List<Area> getD261() {
        return region261;
    }

    public List<Area> getD262() {
        return region262;
    }

    public List<Area> getD263() {
        return region263;
    }

    public List<Area> getD264() {
        return region264;
    }

    public List<Area> getD265() {
        return region265;
    }

    public List<Area> getD266() {
        return region266;
    }

    public List<Area> getD267() {
        return region267;
    }

    public List<Area> getD268() {
        return region268;
    }

    public List<Area> getD269() {
        return region269;
    }

    public List<Area> getD270() {
        return region270;
    }

    public List<Area> getD271() {
        return region271;
    }

    public List<Area> getD272() {
        return region272;
    }

    public List<Area> getD273() {
        return region273;
    }

    public List<Area> getD274() {
        return region274;
    }

    public List<Area> getD275() {
        return region275;
    }

    public List<Area> getD276() {
        return region276;
    }

    public List<Area> getD277() {
        return region277;
    }

    public List<Area> getD278() {
        return region278;
    }

    public List<Area> getD279() {
        return region279;
    }

    public List<Area> getD280() {
        return region280;
    }

    public List<Area> getD281() {
        return region281;
    }

    public List<Area> getD282() {
        return region282;
    }

    public List<Area> getD283() {
        return region283;
    }

    public List<Area> getD284() {
        return region284;
    }

    public List<Area> getD285() {
        return region285;
    }

    public List<Area> getD286() {
        return region286;
    }

    public List<Area> getD287() {
        return region287;
    }

    public List<Area> getD288() {
        return region288;
    }

    public List<Area> getD289() {
        return region289;
    }

    public List<Area> getD290() {
        return region290;
    }

    public List<Area> getD291() {
        return region291;
    }

    public List<Area> getD292() {
        return region292;
    }

    public List<Area> getD293() {
        return region293;
    }

    public List<Area> getD294() {
        return region294;
    }

    public List<Area> getD295() {
        return region295;
    }

    public List<Area> getD296() {
        return region296;
    }

    public List<Area> getD297() {
        return region297;
    }

    public List<Area> getD298() {
        return region298;
    }

    public List<Area> getD299() {
        return region299;
    }

    /**
     * The return type is the same for all getters. Code that treats several keys alike can collect
     * them, for example Arrays.asList(d.getD300(), d.getD301()), as long as it handles the null
     * entries that absent keys produce.
     */
    public List<Area> getD300() {
        return region300;
    }

    public List<Area> getD301() {
        return region301;
    }

    public List<Area> getD302() {
        return region302;
    }

    public List<Area> getD303() {
        return region303;
    }

    public List<Area> getD304() {
        return region304;
    }

    public List<Area> getD305() {
        return region305;
    }

    public List<Area> getD306() {
        return region306;
    }

    public List<Area> getD307() {
        return region307;
    }

    public List<Area> getD308() {
        return region308;
    }

    public List<Area> getD309() {
        return region309;
    }

    public List<Area> getD310() {
        return region310;
    }

    public List<Area> getD311() {
        return region311;
    }

    public List<Area> getD312() {
        return region312;
    }

    public List<Area> getD313() {
        return region313;
    }

    public List<Area> getD314() {
        return region314;
    }

    public List<Area> getD315() {
        return region315;
    }

    public List<Area> getD316() {
        return region316;
    }

    public List<Area> getD317() {
        return region317;
    }

    public List<Area> getD318() {
        return region318;
    }

    public List<Area> getD319() {
        return region319;
    }

    public List<Area> getD320() {
        return region320;
    }

    public List<Area> getD321() {
        return region321;
    }

    public List<Area> getD322() {
        return region322;
    }

    public List<Area> getD323() {
        return region323;
    }

    public List<Area> getD324() {
        return region324;
    }

    public List<Area> getD325() {
        return region325;
    }

    public List<Area> getD326() {
        return region326;
    }

    public List<Area> getD327() {
        return region327;
    }

    public List<Area> getD328() {
        return region328;
    }

    public List<Area> getD329() {
        return region329;
    }

    public List<Area> getD330() {
        return region330;
    }

    public List<Area> getD331() {
        return region331;
    }

    public List<Area> getD332() {
        return region332;
    }

    public List<Area> getD333() {
        return region333;
    }

    public List<Area> getD334() {
        return region334;
    }

    public List<Area> getD335() {
        return region335;
    }

    public List<Area> getD336() {
        return region336;
    }

    public List<Area> getD337() {
        return region337;
    }

    public List<Area> getD338() {
        return region338;
    }

    public List<Area> getD339() {
        return region339;
    }

    /**
     * getD340 and getD3401 read two different fields under the keys "340" and "3401". Neither
     * falls back to the other when its own key is absent.
     */
    public List<Area> getD340() {
        return region340;
    }

    /**
     * getD341 reads the field declared after region3401, not the one declared right after
     * region340. Pairing follows the number in the name, not the declaration position.
     */
    public List<Area> getD341() {
        return region341;
    }

    public List<Area> getD342() {
        return region342;
    }

    public List<Area> getD343() {
        return region343;
    }

    public List<Area> getD344() {
        return region344;
    }

    public List<Area> getD345() {
        return region345;
    }

    public List<Area> getD346() {
        return region346;
    }

    public List<Area> getD347() {
        return region347;
    }

    public List<Area> getD348() {
        return region348;
    }

    public List<Area> getD349() {
        return region349;
    }

    public List<Area> getD350() {
        return region350;
    }

    public List<Area> getD351() {
        return region351;
    }

    public List<Area> getD352() {
        return region352;
    }

    public List<Area> getD353() {
        return region353;
    }

    public List<Area> getD354() {
        return region354;
    }

    public List<Area> getD355() {
        return region355;
    }

    public List<Area> getD356() {
        return region356;
    }

    public List<Area> getD357() {
        return region357;
    }

    public List<Area> getD358() {
        return region358;
    }

    public List<Area> getD359() {
        return region359;
    }

    public List<Area> getD360() {
        return region360;
    }

    public List<Area> getD361() {
        return region361;
    }

    public List<Area> getD362() {
        return region362;
    }

    public List<Area> getD363() {
        return region363;
    }

    public List<Area> getD364() {
        return region364;
    }

    public List<Area> getD365() {
        return region365;
    }

    public List<Area> getD366() {
        return region366;
    }

    public List<Area> getD367() {
        return region367;
    }

    public List<Area> getD368() {
        return region368;
    }

    public List<Area> getD369() {
        return region369;
    }

    public List<Area> getD370() {
        return region370;
    }

    public List<Area> getD371() {
        return region371;
    }

    public List<Area> getD372() {
        return region372;
    }

    public List<Area> getD373() {
        return region373;
    }

    public List<Area> getD374() {
        return region374;
    }

    public List<Area> getD375() {
        return region375;
    }

    public List<Area> getD376() {
        return region376;
    }

    public List<Area> getD377() {
        return region377;
    }

    public List<Area> getD378() {
        return region378;
    }

    public List<Area> getD379() {
        return region379;
    }

    public List<Area> getD380() {
        return region380;
    }

    public List<Area> getD381() {
        return region381;
    }

    public List<Area> getD382() {
        return region382;
    }

    public List<Area> getD383() {
        return region383;
    }

    public List<Area> getD384() {
        return region384;
    }

    public List<Area> getD385() {
        return region385;
    }

    public List<Area> getD386() {
        return region386;
    }

    public List<Area> getD387() {
        return region387;
    }

    public List<Area> getD388() {
        return region388;
    }

    public List<Area> getD389() {
        return region389;
    }

    public List<Area> getD390() {
        return region390;
    }

    public List<Area> getD391() {
        return region391;
    }

    public List<Area> getD392() {
        return region392;
    }

    public List<Area> getD393() {
        return region393;
    }

    public List<Area> getD394() {
        return region394;
    }

    public List<Area> getD395() {
        return region395;
    }

    public List<Area> getD396() {
        return region396;
    }

    /**
     * getD397 closes the contiguous run. Together with the four getters below, each declared field
     * has exactly one getter, and each getter reads the field with the same number in its name.
     */
    public List<Area> getD397() {
        return region397;
    }

    /**
     * The four getters for the four-digit keys are grouped here after the run, while their fields
     * are interleaved by string order. Searching for a getter by declaration position next to its
     * field will not find it.
     */
    public List<Area> getD3401() {
        return region3401;
    }

    /**
     * getD3439 returns null unless the input contained "3439" with an array. An input carrying
     * "343" or "344" leaves this getter's result untouched.
     */
    public List<Area> getD3439() {
        return region3439;
    }

    /**
     * getD3442 behaves like every other getter here: it returns the stored reference, so the same
     * null-versus-empty distinction and the same sharing of a mutable list apply.
     */
    public List<Area> getD3442() {
        return region3442;
    }

    /**
     * The last getter. A document may carry any subset of the keys, so code combining lists across
     * getters, for example summing sizes, must skip null results. With {"3462":[x]} alone,
     * getD3462().size() is 1 while getD3401() and all the others return null.
     */
    public List<Area> getD3462() {
        return region3462;
    }

}
