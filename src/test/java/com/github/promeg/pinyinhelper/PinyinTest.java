package com.github.promeg.pinyinhelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PinyinTest {

    private static String initial(String name) {
        return Pinyin.toPinyin(name.charAt(0)).substring(0, 1);
    }

    @Test
    public void namesAndCitiesGetTheInitialOfTheirFirstCharacter() {
        assertEquals("ZHANG", Pinyin.toPinyin('张'));
        assertEquals("B", initial("北京"));
        assertEquals("L", initial("吕梁"));
        // Characters with several readings take the one used at the start of a place or surname.
        assertEquals("C", initial("长沙"));
        assertEquals("C", initial("重庆"));
        assertEquals("X", initial("厦门"));
        assertEquals("Z", initial("曾小贤"));
        assertEquals("S", initial("单雄信"));
        // Anything else is returned as it is.
        assertEquals("A", initial("Anna"));
        assertEquals("1", initial("10086"));
    }
}
