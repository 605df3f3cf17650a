package com.daldezo.app.modules.mine.certification.model;

/**
 * Request body of the real-name check: {"id_card_no", "real_name"}.
 */
public class CertifyRealNameModel {
    private String id_card_no;
    private String real_name;

    public CertifyRealNameModel(String id_card_no, String real_name) {
        this.id_card_no = id_card_no;
        this.real_name = real_name;
    }
}
