/*
 * Describes a live room as parsed from JSON: its id, name, background image, FLV pull-stream
 * address, chat group id, number of virtual users, and the course product attached to it. The
 * class is read-only; string getters turn null into an empty string, and getProduct returns a new
 * empty product when none was sent, so callers never receive null.
 */
package tech.garrador.fafa.activity.ff_live;

import java.io.Serializable;

/**
 * 直播间信息(包含商品信息)
 */
public class FFLiveRoomModelV2 {

    private int roomId;
    private String roomName;
    private String imagePath;// 直播间背景图片地址
    private String pullStreamUrlFLV;// 拉流FLV地址
    private FFLiveRoomChildModel product;
    private String groupId;//消息群Id
    private int virtualUserCnt;//虚拟用户个数

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName==null? "" : roomName;
    }

    public String getImagePath() {
        return imagePath==null? "" : imagePath;
    }

    public String getPullStreamUrlFLV() {
        return pullStreamUrlFLV==null? "" : pullStreamUrlFLV;
    }

    public FFLiveRoomChildModel getProduct() {
        // The fallback product has every id at 0, every flag false and every string empty, so it
        // cannot be told apart from a real product with those values.
        return product==null? new FFLiveRoomChildModel() : product;
    }

    public String getGroupId() {
        return groupId == null? "":groupId;
    }

    public int getVirtualUserCnt() {
        return virtualUserCnt;
    }

    /**
     * The course product shown in the room, with lecturer, schedule, purchase, sign-in, homework
     * and appointment details; any field the parser leaves unset keeps Java's default of 0 or
     * false, and its strings read as empty through the getters.
     */
    public static class FFLiveRoomChildModel implements Serializable{
        private int productId;
        private int productGroupId;
        private String title;//课程标题
        private int lectureId;//讲师id
        private String lectureNickname;//讲师名字
        /**
         * Start and end times are kept as raw strings; this class neither parses them nor assumes
         * a format.
         */
        private String startTime;
        private String endTime;
        private boolean bought;//是否已购买
        private int classStatus;//状态
        private boolean learnable;
        /**
         * The field already carries the is prefix, and its getter is named isPointSignIn without
         * adding another.
         */
        private boolean isPointSignIn;
        private boolean hasHomework;//有作业
        private boolean homeworkDone;
        private boolean hasAppointment;//是否预约
        private String image;//主图
        private int appointmentCount;//预约个数

        public int getProductId() {
            return productId;
        }

        public int getProductGroupId() {
            return productGroupId;
        }

        public String getTitle() {
            return title==null? "" : title;
        }

        public int getLectureId() {
            return lectureId;
        }

        public String getLectureNickname() {
            return lectureNickname==null? "" : lectureNickname;
        }

        public String getStartTime() {
            return startTime==null? "" : startTime;
        }

        public String getEndTime() {
            return endTime==null? "" : endTime;
        }

        public boolean isBought() {
            return bought;
        }

        public int getClassStatus() {
            return classStatus;
        }

        public boolean isLearnable() {
            return learnable;
        }

        public boolean isPointSignIn() {
            return isPointSignIn;
        }

        public boolean isHasHomework() {
            return hasHomework;
        }

        public boolean isHomeworkDone() {
            return homeworkDone;
        }

        public String getImage() {
            return image==null? "" : image;
        }

        public int getAppointmentCount() {
            return appointmentCount;
        }

        public boolean isHasAppointment() {
            return hasAppointment;
        }
    }

}
