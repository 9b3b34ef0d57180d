/*
 * Holds a list of child entries that each carry only an object name. getForObjects returns a new
 * empty list when the field is null.
 */
package tech.garrador.fafa.model;

import java.util.ArrayList;
import java.util.List;

public class FFCouponModel {
    private List<FFCouponChildModel> forObjects;

    public List<FFCouponChildModel> getForObjects() {
        return forObjects == null ? new ArrayList<>() : forObjects;
    }

    public static class FFCouponChildModel {
        private String objectName;

        public String getObjectName() {
            return objectName;
        }
    }
}
