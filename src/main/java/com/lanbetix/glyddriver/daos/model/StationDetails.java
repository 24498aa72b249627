package com.lanbetix.glyddriver.daos.model;

/**
 * Plain holder for a station entry. Every field starts as null, except rank and count, which start
 * at 0. An unset rank therefore reads as 0, the same as an explicit 0. date and time are kept as
 * unparsed strings. count has no accessors.
 */
public class StationDetails {

    public int count;
    private String name;
    private String status;
    private String location;
    private String code;
    private String date;
    private String note;
    private String time;
    private String title;
    private int rank;
    private String station;

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getStation() {
        return station;
    }

    public String getLocation() {
        return location;
    }

    public String getCode() {
        return code;
    }

    public int getRank() {
        return rank;
    }

    public String getDate() {
        return date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
