/*
 * Converts between the app's CheckList and seat models and the Room DAOs from
 * SSMSApplication.getDatabase(), and doubles as a SQLiteOpenHelper whose own file only ever has
 * tables dropped. Every method apart from onCreate and onUpgrade fetches its DAO afresh on each
 * call, so no DAO is held here. Check-list flags are stored as "true"/"false" text and tabs as one
 * space-joined string, which getCheckLists turns back into booleans and a list. saveTrip writes a
 * seat to both the seat-position and past-trip DAOs and getPastTrips rebuilds seats from the
 * latter, while most other seat and trip methods pass arguments straight through.
 */
package com.lanbetix.glyddriver.daos;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.daos.model.SeatInfo;
import com.lanbetix.glyddriver.daos.model.SeatPosition;
import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;
import com.lanbetix.glyddriver.daos.model.CheckListRecord;
import com.lanbetix.glyddriver.models.CheckList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlydeDatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the file's version is lower.
     */
    private static final int DATABASE_VERSION = 4;

    public GlydeDatabaseHelper(Context context) {
        super(context, "Glyde.db", null, DATABASE_VERSION);
    }

    /**
     * Creates no tables, so a newly made file holds none of its own.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Drops the three tables whatever oldVersion and newVersion are, then calls onCreate, which
     * recreates nothing, so rows in them are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS seat_position");
        db.execSQL("DROP TABLE IF EXISTS past_trip");
        db.execSQL("DROP TABLE IF EXISTS check_list");
        onCreate(db);
    }

    /**
     * Inserts each item with its own DAO call, so with CheckListDaoImpl each is a separate
     * transaction and a failure part-way keeps the earlier items. Returns true whenever no
     * exception escapes, including for an empty list; a null list throws NullPointerException in
     * the loop.
     */
    public boolean insertCheckLists(List<CheckList> list) {
        for (CheckList checkList : list) {
            CheckListRecord checkListRecord = new CheckListRecord();
            ContentValues contentValues = new ContentValues();
            checkListRecord.setCheckListId(checkList.getId());
            checkListRecord.setName(checkList.getName());
            // String.valueOf turns each boolean into "true" or "false", the text getCheckLists
            // compares against.
            checkListRecord.setMandatory(String.valueOf(checkList.isMandatory()));
            checkListRecord.setClicked(String.valueOf(checkList.isClicked()));
            checkListRecord.setSelected(String.valueOf(checkList.isSelected()));
            checkListRecord.setOrder(checkList.getOrder());
            checkListRecord.setIssueType(checkList.getIssueType());
            checkListRecord.setUpdated(String.valueOf(checkList.isUpdated()));
            checkListRecord.setEncodedImage(checkList.getIssueImageEncoded());
            // Selected tabs are stored as one space-separated string
            String tabs = "";
            if (checkList.getTablist() != null) {
                for (String tab : checkList.getTablist()) {
                    tabs = tabs + tab + " ";
                }
                // Example: tabs A and B build "A B " and trim to "A B"; a null tablist stores an
                // empty string, not NULL, which getCheckLists reads as no tabs. Tab names must not
                // contain spaces, or they come back split.
                tabs = tabs.trim();
            }
            contentValues.put("selected_tab", tabs);
            checkListRecord.setSelectedTab(tabs);
            SSMSApplication.getDatabase().checkListDao().insert(checkListRecord);
        }
        return true;
    }

    public void clearCheckLists() {
        SSMSApplication.getDatabase().checkListDao().deleteAll();
    }

    /**
     * Returns an empty list when findAll gives null, otherwise one CheckList per stored row in
     * findAll's order.
     */
    public List<CheckList> getCheckLists() {
        List<CheckListRecord> stored = SSMSApplication.getDatabase().checkListDao().findAll();
        ArrayList arrayList = new ArrayList();
        if (stored == null) {
            return arrayList;
        }
        for (CheckListRecord checkListRecord : stored) {
            CheckList checkList = new CheckList();
            checkList.setId(checkListRecord.getCheckListId());
            checkList.setIssueType(checkListRecord.getIssueType());
            checkList.setName(checkListRecord.getName());
            // Matching ignores case, so "TRUE" reads as true and any other text, such as "false"
            // or "1", as false.
            checkList.setMandatory(checkListRecord.getMandatory().equalsIgnoreCase("true"));
            checkList.setClicked(checkListRecord.getClicked().equalsIgnoreCase("true"));
            // Answers are stored as "Yes"/"No", a saved or tapped item as "true"/"false".
            checkList.setSelected(checkListRecord.getSelected().equalsIgnoreCase("Yes")
                    || checkListRecord.getSelected().equalsIgnoreCase("true"));
            checkList.setUpdated(checkListRecord.getUpdated().equalsIgnoreCase("true"));
            checkList.setIssueImageEncoded(checkListRecord.getEncodedImage());
            checkList.setOrder(checkListRecord.getOrder());
            // Null or empty text leaves the tab list unset; "A B" becomes ["A", "B"] in a
            // fixed-size list from Arrays.asList, which rejects add and remove.
            String date = checkListRecord.getSelectedTab();
            if (!TextUtils.isEmpty(date)) {
                checkList.setTablist(Arrays.asList(date.split(" ")));
            }
            arrayList.add(checkList);
        }
        return arrayList;
    }

    /**
     * Returns true on every path that returns; a DAO failure can only show up as an exception.
     */
    public boolean saveSeatPosition(SeatInfo seatInfo) {
        SSMSApplication.getDatabase().addOnPositionDao().insert(seatInfo);
        return true;
    }

    public boolean clearSeatPositions() {
        SSMSApplication.getDatabase().addOnPositionDao().deleteAll();
        return true;
    }

    public List<SeatInfo> getSeatPositions() {
        return SSMSApplication.getDatabase().addOnPositionDao().findAll();
    }

    /**
     * Passes the flag straight through as the DAO's isAddOn filter.
     */
    public List<SeatInfo> getSeatPositionsByFlag(boolean flag) {
        return SSMSApplication.getDatabase().addOnPositionDao().findByIsAddOn(flag);
    }

    public void deletePastTrip(String commuterId) {
        SSMSApplication.getDatabase().pastTripDao().deletePastTripsByCommuterId(commuterId);
    }

    public void clearPastTripsAndSeats() {
        // Clears the past trips and then the seat position table, as two separate DAO calls.
        SSMSApplication.getDatabase().pastTripDao().deleteAllPastTrips();
        SSMSApplication.getDatabase().seatPositionDao().deleteAll();
    }

    public List<SeatPositionAddOn> getSeatedCommuters() {
        return SSMSApplication.getDatabase().seatPositionDao().getAll();
    }

    public void removeSeatedCommuter(String commuterId) {
        SSMSApplication.getDatabase().seatPositionDao().deleteByCommuterId(commuterId);
    }

    /**
     * Arguments are reordered for seatPositionDao, which gets the new occupant first and the seat
     * last, and no oldCommuterId; pastTripDao takes them in order.
     */
    public void reassignSeat(String seatPosition, String oldCommuterId, String commuterId, String commuterName, boolean isAddOn, String mainCommuterId, String mainCommuterName, boolean isWithAddOn) {
        // The two DAO calls run in sequence with no transaction opened here, so if the second
        // throws, the first has already been issued.
        SSMSApplication.getDatabase().seatPositionDao().updateSeatPosition(commuterName, commuterId, seatPosition, isAddOn, mainCommuterId, mainCommuterName, isWithAddOn);
        SSMSApplication.getDatabase().pastTripDao().updatePastTrip(seatPosition, oldCommuterId, commuterId, commuterName, isAddOn, mainCommuterId, mainCommuterName, isWithAddOn);
    }

    /**
     * Only commuter id, name, seat and trip id are copied into the past-trip record, while the
     * seat DAO receives the whole SeatPositionAddOn; the seat row is written before the past trip,
     * and true comes back whenever neither call throws.
     */
    public boolean saveTrip(SeatPositionAddOn seatPositionAddOn) {
        SeatPosition seatPosition = new SeatPosition();
        seatPosition.setCommuterId(seatPositionAddOn.getCommuterId());
        seatPosition.setCommuterName(seatPositionAddOn.getCommuterName());
        seatPosition.setSeatPosition(seatPositionAddOn.getSeatPosition());
        seatPosition.setTripId(seatPositionAddOn.getTripId());
        SSMSApplication.getDatabase().seatPositionDao().insert(seatPositionAddOn);
        SSMSApplication.getDatabase().pastTripDao().insertPastTrip(seatPosition);
        return true;
    }

    /**
     * Rebuilds SeatPositionAddOn objects with just those four fields set; a null DAO result gives
     * an empty list.
     */
    public List<SeatPositionAddOn> getPastTrips() {
        ArrayList arrayList = new ArrayList();
        List<SeatPosition> seatPositions = SSMSApplication.getDatabase().pastTripDao().getAllPastTrips();
        if (seatPositions != null) {
            for (SeatPosition seatPosition : seatPositions) {
                SeatPositionAddOn seatPositionAddOn = new SeatPositionAddOn();
                seatPositionAddOn.setTripId(seatPosition.getTripId());
                seatPositionAddOn.setSeatPosition(seatPosition.getSeatPosition());
                seatPositionAddOn.setCommuterName(seatPosition.getCommuterName());
                seatPositionAddOn.setCommuterId(seatPosition.getCommuterId());
                arrayList.add(seatPositionAddOn);
            }
        }
        return arrayList;
    }

    /**
     * Column names are matched exactly and case-sensitively; an unknown name becomes -1 and writes
     * nothing, and a null name throws NullPointerException from the string switch. Example:
     * "selected_tab" becomes 4 and calls updateSelectedTab(value, checkListId), with value first
     * as the DAO takes it.
     */
    public void updateCheckListField(String checkListId, String column, String value) {
        // Maps the column name to the matching update statement
        int c;
        switch (column) {
            case "is_clicked":
                c = 2;
                break;
            case "selected_tab":
                c = 4;
                break;
            case "is_selected":
                c = 1;
                break;
            case "encoded_image":
                c = 3;
                break;
            case "is_updated":
                c = 5;
                break;
            case "issue_type":
                c = 0;
                break;
            default:
                c = -1;
                break;
        }
        // Keep both switches in step when adding a column.
        switch (c) {
            case 0:
                SSMSApplication.getDatabase().checkListDao().updateIssueType(value, checkListId);
                return;
            case 1:
                SSMSApplication.getDatabase().checkListDao().updateIsSelected(value, checkListId);
                return;
            case 2:
                SSMSApplication.getDatabase().checkListDao().updateIsClicked(value, checkListId);
                return;
            case 3:
                SSMSApplication.getDatabase().checkListDao().updateEncodedImage(value, checkListId);
                return;
            case 4:
                SSMSApplication.getDatabase().checkListDao().updateSelectedTab(value, checkListId);
                return;
            case 5:
                SSMSApplication.getDatabase().checkListDao().updateIsUpdated(value, checkListId);
                return;
            default:
                return;
        }
    }

    public List<SeatPositionAddOn> getSeatedCommutersOnTrip(String tripId) {
        return SSMSApplication.getDatabase().seatPositionDao().findByTripId(tripId);
    }

    public SeatPositionAddOn getSeatedCommuterAt(String seatPosition) {
        return SSMSApplication.getDatabase().seatPositionDao().findBySeatPosition(seatPosition);
    }

    public SeatPositionAddOn getSeatedCommuter(String commuterId) {
        return SSMSApplication.getDatabase().seatPositionDao().findByCommuterId(commuterId);
    }

    public List<SeatPositionAddOn> getSeatedAddOns(String mainCommuterId) {
        return SSMSApplication.getDatabase().seatPositionDao().findByMainCommuterId(mainCommuterId);
    }

    public void removeSeatedAddOns(String mainCommuterId) {
        SSMSApplication.getDatabase().seatPositionDao().deleteByMainCommuterId(mainCommuterId);
    }

    public List<SeatInfo> getSeatPositionsFor(String commuterId) {
        return SSMSApplication.getDatabase().addOnPositionDao().findByCommuterId(commuterId);
    }
}
