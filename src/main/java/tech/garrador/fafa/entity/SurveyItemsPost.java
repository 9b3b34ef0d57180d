/*
 * Wraps a list of answer entries, each holding an item id, a survey id and the user's reply as an
 * int.
 */
package tech.garrador.fafa.entity;

import java.util.List;

public class SurveyItemsPost {


    private List<ItemRelpayBean> itemRelpay;

    public List<ItemRelpayBean> getItemRelpay() {
        // Returns the raw field, so it is null until setItemRelpay is called, unlike the
        // empty-list getters in SurveyItems.
        return itemRelpay;
    }

    public void setItemRelpay(List<ItemRelpayBean> itemRelpay) {
        this.itemRelpay = itemRelpay;
    }

    /**
     * Static, so entries can be created without an enclosing SurveyItemsPost.
     */
    public static class ItemRelpayBean {
        /**
         * ItemId : 2
         * SurveyId : 1
         * UserRelpay : 选项中整形ID
         */

        private int ItemId;
        /**
         * The two capitalised fields and lowercase userRelpay all have plain get and set pairs;
         * only the field spelling differs.
         */
        private int SurveyId;
        private int userRelpay;

        public int getItemId() {
            return ItemId;
        }

        public void setItemId(int itemId) {
            ItemId = itemId;
        }

        public int getSurveyId() {
            return SurveyId;
        }

        public void setSurveyId(int surveyId) {
            SurveyId = surveyId;
        }

        public int getUserRelpay() {
            return userRelpay;
        }

        public void setUserRelpay(int userRelpay) {
            this.userRelpay = userRelpay;
        }
    }
}
