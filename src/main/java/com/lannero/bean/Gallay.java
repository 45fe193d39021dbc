/*
 * Describes a gallery with an id, a name, an address, a float coordinate pair, a pivot point and
 * scale, and a URL. It implements Parcelable so it can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must write and read the same nine values in the same
 * order, because a Parcel stores the raw values with no field names. CREATOR is the static hook
 * Android uses to rebuild instances from that stream.
 */
package com.lannero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Gallay implements Parcelable {

	private int id;
	private String galleryFull;
	private String address;
	private float Longitude;
	private float Latitude;
	private float pivotlong;
	private float pivotlat;
	private int pivotscale;
	private String url;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getGalleryFull() {
		return galleryFull;
	}
	public void setGalleryFull(String galleryFull) {
		this.galleryFull = galleryFull;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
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
	public int getPivotscale() {
		return pivotscale;
	}
	public void setPivotscale(int pivotscale) {
		this.pivotscale = pivotscale;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(id);
		dest.writeString(galleryFull);
		// Latitude is written before Longitude, the reverse of the field declaration order. The
		// Parcel constructor reads them in the same order, so each value lands back in its own
		// field.
		dest.writeFloat(Latitude);  
		dest.writeFloat(Longitude); 
		dest.writeFloat(pivotlong);  
		dest.writeFloat(pivotlat); 
		// Order so far is int, string, four floats, int, then two strings. Inserting or moving a
		// write without the matching read shifts every later value, so a reordered pair could swap
		// the two coordinates silently.
		dest.writeInt(pivotscale);
		dest.writeString(address);
		dest.writeString(url);
	}
	
	
	/**
	 * Android finds this through the field name CREATOR. Without it, a Gallay cannot be read back
	 * out of a Parcel.
	 */
	public static final Parcelable.Creator<Gallay> CREATOR = new Parcelable.Creator<Gallay>() {  
        public Gallay createFromParcel(Parcel in) {  
            return new Gallay(in);  
        }  
  
        // Builds an array of the requested size with every slot null, which Android uses when
        // unparceling arrays.
        public Gallay[] newArray(int size) {  
            return new Gallay[size];  
        }  
    }; 
    
    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example, the third
     * and fourth floats go to Latitude and then Longitude, matching the writer.
     */
    public Gallay(Parcel in) {  
    	id = in.readInt();
    	galleryFull = in.readString();
    	Latitude = in.readFloat();
    	Longitude = in.readFloat();
    	pivotlong = in.readFloat();
    	pivotlat = in.readFloat();
    	pivotscale = in.readInt();
    	address = in.readString();
    	url = in.readString();
    }
	
	@Override
	public String toString() {
		return "Gallay [id=" + id + ", galleryFull=" + galleryFull
				+ ", address=" + address + ", Longitude=" + Longitude
				+ ", Latitude=" + Latitude + ", pivotlong=" + pivotlong
				+ ", pivotlat=" + pivotlat + ", pivotscale=" + pivotscale
				+ ", url=" + url + "]";
	}

	/**
	 * The constructor takes longitude before latitude, unlike the parcel order, so follow this
	 * signature rather than the parcel layout.
	 */
	public Gallay(int id, String galleryFull, String address, float longitude,
			float latitude, float pivotlong, float pivotlat, int pivotscale,
			String url) {
		super();
		this.id = id;
		this.galleryFull = galleryFull;
		this.address = address;
		Longitude = longitude;
		Latitude = latitude;
		this.pivotlong = pivotlong;
		this.pivotlat = pivotlat;
		this.pivotscale = pivotscale;
		this.url = url;
	}
	
	public Gallay() {
		super();
	}
	
	
	
	
}
