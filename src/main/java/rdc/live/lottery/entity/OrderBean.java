/*
 * Bundles a side name with its list of OrderBetBean orders. Callers attach Combinations, checked
 * BuyListEntity items and a play class tag later through setters. Getters return the stored
 * objects themselves, so changes made through a returned list show up in this bean.
 */
package rdc.live.lottery.entity;

import java.util.List;

import obfuse.NPStringFog;

import rdc.live.lottery.utils.BuyListEntity;
import rdc.live.lottery.utils.Combinations;

public class OrderBean {
    /**
     * Only sideName and orders are set here. combinations, checkedEntity and playClassTag stay
     * null until their setters run.
     */
    public OrderBean(String sideName, List<OrderBetBean> orders) {
        this.sideName = sideName;
        this.orders = orders;
    }

    private String sideName;
    private List<OrderBetBean> orders;
    private Combinations combinations;
    private List<BuyListEntity> checkedEntity;

    public List<BuyListEntity> getCheckedEntity() {
        return checkedEntity;
    }

    public Combinations getCombinations() {
        return combinations;
    }

    public List<OrderBetBean> getOrders() {
        return orders;
    }

    public String getPlayClassTag() {
        return playClassTag;
    }

    public String getSideName() {
        return sideName;
    }

    public void setCheckedEntity(List<BuyListEntity> checkedEntity) {
        this.checkedEntity = checkedEntity;
    }

    public void setCombinations(Combinations combinations) {
        this.combinations = combinations;
    }

    public void setOrders(List<OrderBetBean> orders) {
        this.orders = orders;
    }

    public void setPlayClassTag(String playClassTag) {
        this.playClassTag = playClassTag;
    }

    public void setSideName(String sideName) {
        this.sideName = sideName;
    }

    /**
     * Includes all five fields. Lists print through their own toString, and a null field prints as
     * null.
     */
    @Override
    public String toString() {
        return NPStringFog.decode("") + this.sideName + "" + NPStringFog.decode("") + this.orders
                + NPStringFog.decode("") + this.combinations + NPStringFog.decode("") + this.checkedEntity
                + NPStringFog.decode("") + this.playClassTag + "";
    }

    /**
     * Declared after toString but still an ordinary instance field; its place in the file has no
     * effect.
     */
    private String playClassTag;
}
