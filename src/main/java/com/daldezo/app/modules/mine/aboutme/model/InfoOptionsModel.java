/*
 * Groups fifteen InfoOption values, one per field, in a plain mutable holder with a getter and a
 * setter for each. Nothing links the fields to each other, so callers can set, replace or read
 * them in any order without affecting the rest. toString() renders the values on one line, each
 * after its field name.
 */
package com.daldezo.app.modules.mine.aboutme.model;

public class InfoOptionsModel {

        /**
         * No field has an initializer, so a new instance holds null in all fifteen until each
         * matching setter runs.
         */
        private InfoOption relationship;
        private InfoOption sexual_orientation;
        private InfoOption body_type;
        private InfoOption industry;
        private InfoOption annual_income;
        private InfoOption living;
        private InfoOption kids;
        private InfoOption exercise;
        private InfoOption drinking;
        private InfoOption smoking;
        private InfoOption bio;
        private InfoOption birthplace;
        private InfoOption nation;
        private InfoOption height;
        private InfoOption weight;

        /**
         * Accessors do no checks or copying, so a setter may store null, which toString() prints
         * as "null".
         */
        public InfoOption getRelationship() {
            return relationship;
        }

        /**
         * Each setter replaces only its own stored reference and drops the previous one; the other
         * fields stay as they were.
         */
        public void setRelationship(InfoOption relationship) {
            this.relationship = relationship;
        }

        /**
         * Accessor names keep the field's underscores, as in getSexual_orientation for
         * sexual_orientation. Renaming a field therefore means renaming both of its accessors to
         * match.
         */
        public InfoOption getSexual_orientation() {
            return sexual_orientation;
        }

        public void setSexual_orientation(InfoOption sexual_orientation) {
            this.sexual_orientation = sexual_orientation;
        }

        public InfoOption getBody_type() {
            return body_type;
        }

        public void setBody_type(InfoOption body_type) {
            this.body_type = body_type;
        }

        public InfoOption getIndustry() {
            return industry;
        }

        public void setIndustry(InfoOption industry) {
            this.industry = industry;
        }

        public InfoOption getAnnual_income() {
            return annual_income;
        }

        public void setAnnual_income(InfoOption annual_income) {
            this.annual_income = annual_income;
        }

        public InfoOption getLiving() {
            return living;
        }

        public void setLiving(InfoOption living) {
            this.living = living;
        }

        public InfoOption getKids() {
            return kids;
        }

        public void setKids(InfoOption kids) {
            this.kids = kids;
        }

        public InfoOption getExercise() {
            return exercise;
        }

        public void setExercise(InfoOption exercise) {
            this.exercise = exercise;
        }

        public InfoOption getDrinking() {
            return drinking;
        }

        public void setDrinking(InfoOption drinking) {
            this.drinking = drinking;
        }

        public InfoOption getSmoking() {
            return smoking;
        }

        public void setSmoking(InfoOption smoking) {
            this.smoking = smoking;
        }

        public InfoOption getBio() {
            return bio;
        }

        public void setBio(InfoOption bio) {
            this.bio = bio;
        }

        public InfoOption getBirthplace() {
            return birthplace;
        }

        public void setBirthplace(InfoOption birthplace) {
            this.birthplace = birthplace;
        }

        public InfoOption getNation() {
            return nation;
        }

        public void setNation(InfoOption nation) {
            this.nation = nation;
        }

        public InfoOption getHeight() {
            return height;
        }

        public void setHeight(InfoOption height) {
            this.height = height;
        }

        public InfoOption getWeight() {
            return weight;
        }

        public void setWeight(InfoOption weight) {
            this.weight = weight;
        }

        /**
         * Appends each listed field through string concatenation, so a field that was never set
         * prints as "null".
         */
        @Override
        public String toString() {
            // The labels are literal text, so renaming a field without editing its label here
            // leaves the old name in the output. For example, with only relationship set, the
            // result begins InfoOptionsModel{relationship= followed by that value's own
            // toString(), then sexual_orientation=null, and so on for each later label.
            return "InfoOptionsModel{" +
                    "relationship=" + relationship +
                    ", sexual_orientation=" + sexual_orientation +
                    ", body_type=" + body_type +
                    ", industry=" + industry +
                    ", annual_income=" + annual_income +
                    ", living=" + living +
                    ", kids=" + kids +
                    ", exercise=" + exercise +
                    ", drinking=" + drinking +
                    ", smoking=" + smoking +
                    ", bio=" + bio +
                    ", birthplace=" + birthplace +
                    ", nation=" + nation +
                    ", height=" + height  +
                    '}';
        }
}
