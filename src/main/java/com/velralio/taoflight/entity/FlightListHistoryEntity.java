/*
 * Parcelable record of one flight search in the history list: route names, three-letter codes,
 * dates, the round-trip flag and the time of the search. equals and hashCode identify a search by
 * route, trip type and departure date, while compareTo orders records newest first by
 * searchedTime. writeToParcel and the Parcel constructor must handle the eight fields in the same
 * order.
 */
package com.velralio.taoflight.entity;

import android.os.Parcel;
import android.os.Parcelable;

//往返列表搜索记录存储
public class FlightListHistoryEntity implements Comparable<FlightListHistoryEntity>,
        Parcelable {

    public String startStationName;//出发城市
    public String arriveStationName;//到达城市
    public boolean isRound;//true是往返
    public String startStationThreeLatter;//出发城市三字码
    public String arriveStationThreeLatter;//达到城市三字码
    public String startDate;//出发时间
    public String arriveDate;//返回时间
    public long searchedTime;

    /**
     * arriveDate and searchedTime are left out, so repeating a search later or with another return
     * date equals the older record. A null field matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof FlightListHistoryEntity) {
            FlightListHistoryEntity entity = (FlightListHistoryEntity) o;
            return isRound == entity.isRound
                    && (startStationName != null ? startStationName.equals(entity.startStationName) : entity.startStationName == null)
                    && (arriveStationName != null ? arriveStationName.equals(entity.arriveStationName) : entity.arriveStationName == null)
                    && (startStationThreeLatter != null ? startStationThreeLatter.equals(entity.startStationThreeLatter) : entity.startStationThreeLatter == null)
                    && (arriveStationThreeLatter != null ? arriveStationThreeLatter.equals(entity.arriveStationThreeLatter) : entity.arriveStationThreeLatter == null)
                    && (startDate != null ? startDate.equals(entity.startDate) : entity.startDate == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, through the 31-multiplier chain, so
        // equal records always share a hash.
        int result = startStationName != null ? startStationName.hashCode() : 0;
        result = 31 * result + (arriveStationName != null ? arriveStationName.hashCode() : 0);
        result = 31 * result + (isRound ? 1 : 0);
        result = 31 * result + (startStationThreeLatter != null ? startStationThreeLatter.hashCode() : 0);
        result = 31 * result + (arriveStationThreeLatter != null ? arriveStationThreeLatter.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        return result;
    }

    /**
     * Sorts by searchedTime in descending order: a record searched at 200 comes before one
     * searched at 100 (returns -1). Records with the same time compare as 0 even when their routes
     * differ, so this ordering does not match equals.
     */
    public int compareTo(FlightListHistoryEntity another) {
        if (this.searchedTime > another.searchedTime) {
            return -1;
        } else if (this.searchedTime < another.searchedTime) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startStationName);
        dest.writeString(this.arriveStationName);
        // The flag is written as byte 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isRound ? (byte) 1 : (byte) 0);
        dest.writeString(this.startStationThreeLatter);
        dest.writeString(this.arriveStationThreeLatter);
        dest.writeString(this.startDate);
        dest.writeString(this.arriveDate);
        dest.writeLong(this.searchedTime);
    }

    public FlightListHistoryEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping any two string
     * reads would silently exchange their values.
     */
    protected FlightListHistoryEntity(Parcel in) {
        this.startStationName = in.readString();
        this.arriveStationName = in.readString();
        this.isRound = in.readByte() != 0;
        this.startStationThreeLatter = in.readString();
        this.arriveStationThreeLatter = in.readString();
        this.startDate = in.readString();
        this.arriveDate = in.readString();
        this.searchedTime = in.readLong();
    }

    /**
     * Parcelable needs this factory so Android can rebuild records, and arrays of them, from a
     * parcel.
     */
    public static final Creator<FlightListHistoryEntity> CREATOR = new Creator<FlightListHistoryEntity>() {
        public FlightListHistoryEntity createFromParcel(Parcel source) {
            return new FlightListHistoryEntity(source);
        }

        public FlightListHistoryEntity[] newArray(int size) {
            return new FlightListHistoryEntity[size];
        }
    };
}
