/*
 * Rebuilds IntersectionStatus objects from a Parcel for that class's CREATOR.
 */
package com.evvirio.mph.ui.admin;

import android.os.Parcel;
import android.os.Parcelable;

class IntersectionStatusCreator implements Parcelable.Creator {
      /**
       * Reads name, fromRoad, toRoad and open in the order writeToParcel writes them; reordering
       * either side misassigns values.
       */
      public IntersectionStatus readStatus(Parcel in){
    	 IntersectionStatus status = new IntersectionStatus();
    	 status.setName(in.readString());
    	 status.setFromRoad(in.readString());
    	 status.setToRoad(in.readString());
    	 // open travels as a serializable Boolean, so a null flag comes back as null.
    	 status.setOpen((Boolean)in.readSerializable());
         return status;  
      }
      
      public IntersectionStatus[] newStatusArray(int size){
    	  return null;
      }

	@Override
	public Object createFromParcel(Parcel source) {
		return readStatus(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStatusArray(size);
	}
}
