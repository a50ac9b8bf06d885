/*
 * Two lists of the same item type; ListBean adds nothing to MarketListEntity.ListBean and only
 * gives it a local name.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class AddressMessageEntity {
    private List<ListBean> list;
    private List<ListBean> list2;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getList2() {
        return list2;
    }

    public static class ListBean extends MarketListEntity.ListBean {
    }
}
