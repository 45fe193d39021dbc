/*
 * Holds an art-show record of 21 fields: three ints, five floats and thirteen strings. They cover
 * names, pictures, times, a tag, two route descriptions, a pivot point and scale, an address, a
 * phone and a phone URL. It implements Parcelable so the record can travel between Android
 * components in a Parcel. writeToParcel and the Parcel constructor form a fixed positional layout.
 * Adding, removing or reordering a field requires changing both in the same way, or every later
 * value is read into the wrong field.
 */
package com.lannero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Info implements Parcelable {

	private int id;
	private String artshowFull;
	private float Longitude;
	private float Latitude;
	/**
	 * Stored and parceled like the other values. Nothing in this class computes it, so it holds
	 * whatever a caller last set.
	 */
	private float calculatedDistance;
	private String artshowPic;
	private String formName;
	private String time;
	private int artshowId;
	private String artshowTag;
	private String busway;
	private String carway;
	private float pivotlong;
	private float pivotlat;
	private int pivotscale;
	private String gallPic;
	private String artshowBrief;
	private String address;
	private String phoneUrl;
	private String start_time;
	private String phone;
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getPhoneUrl() {
		return phoneUrl;
	}
	public void setPhoneUrl(String phoneUrl) {
		this.phoneUrl = phoneUrl;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getArtshowBrief() {
		return artshowBrief;
	}
	public void setArtshowBrief(String artshowBrief) {
		this.artshowBrief = artshowBrief;
	}

	public String getGallPic() {
		return gallPic;
	}
	public void setGallPic(String gallPic) {
		this.gallPic = gallPic;
	}

	public int getPivotscale() {
		return pivotscale;
	}
	public void setPivotscale(int pivotscale) {
		this.pivotscale = pivotscale;
	}
	public float getPivotlong() {
		return pivotlong;
	}
	public void setPivotlong(float pivotlong) {
		this.pivotlong = pivotlong;
	}
	public float getPivotlat() {
		return pivotlat;
	}
	public void setPivotlat(float pivotlat) {
		this.pivotlat = pivotlat;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getArtshowFull() {
		return artshowFull;
	}
	public void setArtshowFull(String artshowFull) {
		this.artshowFull = artshowFull;
	}
	public float getLongitude() {
		return Longitude;
	}
	public void setLongitude(float longitude) {
		Longitude = longitude;
	}
	public float getLatitude() {
		return Latitude;
	}
	public void setLatitude(float latitude) {
		Latitude = latitude;
	}
	public float getCalculatedDistance() {
		return calculatedDistance;
	}
	public void setCalculatedDistance(float calculatedDistance) {
		this.calculatedDistance = calculatedDistance;
	}
	public String getArtshowPic() {
		return artshowPic;
	}
	public void setArtshowPic(String artshowPic) {
		this.artshowPic = artshowPic;
	}
	public String getFormName() {
		return formName;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getArtshowId() {
		return artshowId;
	}
	public void setArtshowId(int artshowId) {
		this.artshowId = artshowId;
	}
	public String getArtshowTag() {
		return artshowTag;
	}
	public void setArtshowTag(String artshowTag) {
		this.artshowTag = artshowTag;
	}
	public String getBusway() {
		return busway;
	}
	public void setBusway(String busway) {
		this.busway = busway;
	}
	public String getCarway() {
		return carway;
	}
	public void setCarway(String carway) {
		this.carway = carway;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	
	/**
	 * Android looks this up by the name CREATOR to rebuild Info objects. createFromParcel
	 * delegates to the Parcel constructor, and newArray returns a null-filled array of the
	 * requested size.
	 */
	public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {  
        public Info createFromParcel(Parcel in) {  
            return new Info(in);  
        }  
  
        public Info[] newArray(int size) {  
            return new Info[size];  
        }  
    }; 

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order is fixed: id, artshowFull, Latitude, Longitude, calculatedDistance,
		// artshowPic, formName, time, artshowId, artshowTag, busway, carway, pivotlong, pivotlat,
		// pivotscale, gallPic, artshowBrief, address, phoneUrl, start_time, phone.
		dest.writeInt(id);
		dest.writeString(artshowFull);
		// Latitude precedes Longitude here, unlike the declaration order, and the reader keeps
		// that order.
		dest.writeFloat(Latitude);  
		dest.writeFloat(Longitude);
		dest.writeFloat(calculatedDistance);
		dest.writeString(artshowPic);
		dest.writeString(formName);
		dest.writeString(time);
		// artshowId is an int between string writes. If the reader expected a string at this slot,
		// it would misread this value and every value after it.
		dest.writeInt(artshowId);
		dest.writeString(artshowTag);
		dest.writeString(busway);
		dest.writeString(carway);
		dest.writeFloat(pivotlong);  
		dest.writeFloat(pivotlat); 
		dest.writeInt(pivotscale);
		dest.writeString(gallPic);
		dest.writeString(artshowBrief);
		dest.writeString(address);
		dest.writeString(phoneUrl);
		dest.writeString(start_time);
		// phone is the last of the 21 values. A new field appended here must also be read last in
		// the Parcel constructor.
		dest.writeString(phone);
		
	}
    
	public Info(Parcel in) {  
    	
    	// Mirrors writeToParcel value for value. The types must match too: three readInt, five
    	// readFloat and thirteen readString calls, in the order they were written.
    	id = in.readInt();
    	artshowFull = in.readString();
    	Latitude = in.readFloat();
    	Longitude = in.readFloat();
    	calculatedDistance = in.readFloat();
    	artshowPic = in.readString();
    	formName = in.readString();
    	time = in.readString();
    	artshowId = in.readInt();
    	artshowTag = in.readString();
    	busway = in.readString();
    	carway = in.readString();
    	// The pivot pair and pivotscale come after the two route strings, matching the write side.
    	pivotlong = in.readFloat();
    	pivotlat = in.readFloat();
    	pivotscale = in.readInt();
    	gallPic = in.readString();
    	artshowBrief = in.readString();
    	address = in.readString();
    	phoneUrl = in.readString();
    	start_time = in.readString();
    	phone = in.readString();
    	
    }
	
	
	/**
	 * Leaves the int and float fields at zero and the strings null until the setters run.
	 */
	public Info() {
		super();
	}
	@Override
	public String toString() {
		return "Info [id=" + id + ", artshowFull=" + artshowFull
				+ ", Longitude=" + Longitude + ", Latitude=" + Latitude
				+ ", calculatedDistance=" + calculatedDistance
				+ ", artshowPic=" + artshowPic + ", formName=" + formName
				+ ", time=" + time + ", artshowId=" + artshowId
				+ ", artshowTag=" + artshowTag + ", busway=" + busway
				+ ", carway=" + carway + ", pivotlong=" + pivotlong
				+ ", pivotlat=" + pivotlat + ", pivotscale=" + pivotscale
				+ ", gallPic=" + gallPic + ", artshowBrief=" + artshowBrief
				+ ", address=" + address + ", phoneUrl=" + phoneUrl
				+ ", start_time=" + start_time + ", phone=" + phone + "]";
	}
	
	
}
