package com.alnonia.module_member.bean.net;

import java.util.List;

/** Parlay types offered for 1 to 8 picked matches, ready to show. */
public class ScorePlayInfo {
    private List<PassInfoDto> one = new java.util.ArrayList<>();
    private List<PassInfoDto> two = new java.util.ArrayList<>();
    private List<PassInfoDto> three = new java.util.ArrayList<>();
    private List<PassInfoDto> four = new java.util.ArrayList<>();
    private List<PassInfoDto> five = new java.util.ArrayList<>();
    private List<PassInfoDto> six = new java.util.ArrayList<>();
    private List<PassInfoDto> seven = new java.util.ArrayList<>();
    private List<PassInfoDto> eight = new java.util.ArrayList<>();

    public List<PassInfoDto> getOne() { return one; }
    public void setOne(List<PassInfoDto> one) { this.one = one; }
    public List<PassInfoDto> getTwo() { return two; }
    public void setTwo(List<PassInfoDto> two) { this.two = two; }
    public List<PassInfoDto> getThree() { return three; }
    public void setThree(List<PassInfoDto> three) { this.three = three; }
    public List<PassInfoDto> getFour() { return four; }
    public void setFour(List<PassInfoDto> four) { this.four = four; }
    public List<PassInfoDto> getFive() { return five; }
    public void setFive(List<PassInfoDto> five) { this.five = five; }
    public List<PassInfoDto> getSix() { return six; }
    public void setSix(List<PassInfoDto> six) { this.six = six; }
    public List<PassInfoDto> getSeven() { return seven; }
    public void setSeven(List<PassInfoDto> seven) { this.seven = seven; }
    public List<PassInfoDto> getEight() { return eight; }
    public void setEight(List<PassInfoDto> eight) { this.eight = eight; }
}
