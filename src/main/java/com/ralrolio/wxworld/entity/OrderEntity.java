/*
 * Paged order list: each item holds order id and number, a state text, points exchanged and
 * express price, all as strings, plus a list of goods with name and image.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class OrderEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            /**
             * Every id and amount here is a string, including order_id.
             */
            private String order_id;
            private String order_no;
            private String state_text;
            /**
             * Points and express price need parsing before any arithmetic.
             */
            private String points_exchange_num;
            private String express_price;
            /**
             * Each order may list several goods; the list is null when never filled.
             */
            private List<GoodsBean> goods;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getState_text() {
                return state_text;
            }

            public String getPoints_exchange_num() {
                return points_exchange_num;
            }

            public String getExpress_price() {
                return express_price;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String goods_name;
                /**
                 * The goods image is BannerEntity's image bean.
                 */
                private BannerEntity.ImageBean image;

                public String getGoods_name() {
                    return goods_name;
                }

                public BannerEntity.ImageBean getImage() {
                    return image;
                }
            }
        }
    }
}
