// Stand-in for the TinyPinyin library's Pinyin: hands a Chinese character on to pinyin4j and gives
// its reading in upper case without tone ('张' -> "ZHANG"); any other character is returned as it
// is. The app indexes names and cities by their first character, so where a character has several
// readings the one it takes at the start of a surname or place name wins ('长' -> "CHANG").
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static final Map<Character, String> NAME_READINGS = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
        String[] readings = {"单SHAN", "曾ZENG", "解XIE", "仇QIU", "朴PIAO", "查ZHA", "区OU", "长CHANG",
                "重CHONG", "厦XIA", "蚌BENG", "柏BAI", "缪MIAO", "覃QIN", "都DU", "莘SHEN"};
        for (String reading : readings) {
            NAME_READINGS.put(reading.charAt(0), reading.substring(1));
        }
    }

    private Pinyin() {
    }

    public static String toPinyin(char c) {
        if (NAME_READINGS.containsKey(c)) {
            return NAME_READINGS.get(c);
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(c);
    }
}
