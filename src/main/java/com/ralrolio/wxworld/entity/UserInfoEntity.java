/*
 * Holds one user profile: a user info bean with nickname, avatar and points, an int mistake count,
 * a list of city grades and a single grade, send and like strings, an int new_message, a remark
 * and kefu. GradeBean and its nested GradeBeanX implement Serializable, so grade objects can be
 * written with Java serialization. No field has a setter, so values stay at their defaults unless
 * written reflectively.
 */
package com.ralrolio.wxworld.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity {
    private UserInfoBean userInfo;
    /**
     * mistake and new_message are ints, so they read 0 when unset.
     */
    private int mistake;
    /**
     * city_grade and grade share the GradeBean type.
     */
    private List<GradeBean> city_grade;
    private GradeBean grade;
    /**
     * send and like are strings, unlike the int counts beside them.
     */
    private String send;
    private String like;
    private int new_message;
    private String remark;
    private String kefu;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getMistake() {
        return mistake;
    }

    public List<GradeBean> getCity_grade() {
        return city_grade;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public String getSend() {
        return send;
    }

    public String getLike() {
        return like;
    }

    public int getNew_message() {
        return new_message;
    }

    public String getRemark() {
        return remark;
    }

    public String getKefu() {
        return kefu;
    }

    public static class UserInfoBean {
        private String nickName;
        private String avatarUrl;
        /**
         * points is a string, not a number.
         */
        private String points;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getPoints() {
            return points;
        }
    }

    /**
     * Serializing a GradeBean also serializes its grade, which works only because GradeBeanX is
     * Serializable.
     */
    public static class GradeBean implements Serializable {
        private String city;
        private String end_time;
        /**
         * The nested grade is a GradeBeanX holding only a name, not another GradeBean.
         */
        private GradeBeanX grade;

        public String getCity() {
            return city;
        }

        public String getEnd_time() {
            return end_time;
        }

        public GradeBeanX getGrade() {
            return grade;
        }
    }

    public static class GradeBeanX implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
