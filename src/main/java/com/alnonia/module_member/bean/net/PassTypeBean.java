package com.alnonia.module_member.bean.net;

import java.util.List;

/** Parlay types offered for 1 to 8 matches. */
public class PassTypeBean {
    private List<OneBean> one = new java.util.ArrayList<>();
    private List<OneBean> two = new java.util.ArrayList<>();
    private List<OneBean> three = new java.util.ArrayList<>();
    private List<OneBean> four = new java.util.ArrayList<>();
    private List<OneBean> five = new java.util.ArrayList<>();
    private List<OneBean> six = new java.util.ArrayList<>();
    private List<OneBean> seven = new java.util.ArrayList<>();
    private List<OneBean> eight = new java.util.ArrayList<>();

    public List<OneBean> getOne() { return one; }
    public void setOne(List<OneBean> one) { this.one = one; }
    public List<OneBean> getTwo() { return two; }
    public void setTwo(List<OneBean> two) { this.two = two; }
    public List<OneBean> getThree() { return three; }
    public void setThree(List<OneBean> three) { this.three = three; }
    public List<OneBean> getFour() { return four; }
    public void setFour(List<OneBean> four) { this.four = four; }
    public List<OneBean> getFive() { return five; }
    public void setFive(List<OneBean> five) { this.five = five; }
    public List<OneBean> getSix() { return six; }
    public void setSix(List<OneBean> six) { this.six = six; }
    public List<OneBean> getSeven() { return seven; }
    public void setSeven(List<OneBean> seven) { this.seven = seven; }
    public List<OneBean> getEight() { return eight; }
    public void setEight(List<OneBean> eight) { this.eight = eight; }
    public List<OneBean> getOneList() { return one; }

    /** A parlay type: its id and name. */
    public static class OneBean {
        private String passType;
        private String passName;

        public String getPassType() { return passType; }
        public void setPassType(String passType) { this.passType = passType; }
        public String getPassName() { return passName; }
        public void setPassName(String passName) { this.passName = passName; }

        private boolean isSel;
        private String name = "";
        private List<PassOptionBean> passOptionList = new java.util.ArrayList<>();

        public boolean isSel() { return isSel; }
        public void setSel(boolean isSel) { this.isSel = isSel; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<PassOptionBean> getPassOptionList() { return passOptionList; }
        public void setPassOptionList(List<PassOptionBean> passOptionList) { this.passOptionList = passOptionList; }
    }

    /** One combination of a parlay type and its odds. */
    public static class PassOptionBean {
        private double rate;

        public double getRate() { return rate; }
        public void setRate(double rate) { this.rate = rate; }
    }
}
