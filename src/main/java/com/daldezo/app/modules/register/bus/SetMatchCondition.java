/*
 * Holds match criteria as four strings: the wanted gender, a purpose and an age range. The minimum
 * and maximum ages are strings, not numbers, so any range check must parse them first.
 */
package com.daldezo.app.modules.register.bus;

public class SetMatchCondition {
    private String wantGender;
    private String purpose;
    private String minAge;//最小年龄
    private String maxAge;//最大年龄

    public SetMatchCondition(String wantGender, String purpose, String minAge, String maxAge) {
        this.wantGender = wantGender;
        this.purpose = purpose;
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    public String getWantGender() {
        return wantGender;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }
}
