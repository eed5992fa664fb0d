/*
 * Holds one pushed record (id, phone, plate, message, time, status, name, record) and carries it
 * between components either as a Parcel or as JSON. writeToParcel fixes the field order that
 * DataConnectContentCreator, exposed as CREATOR, has to read back. toJson supplies the nested
 * content object for DataConnectMessage.toJson.
 */
package com.evvirio.mph.pushserver;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConnectContent implements Parcelable
{

    private String id;
    private String phone;
    private String plate;
    private String message;
    private String time;
    private int status;
    private String name;
    private String record;

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setRecord(String record)
    {
        this.record = record;
    }

    public String getRecord()
    {
        return record;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPlate(String plate)
    {
        this.plate = plate;
    }

    public String getPlate()
    {
        return plate;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getTime()
    {
        return time;
    }

    /**
     * Builds a new object on each call. Plate is written under both "plate" and "hphm", name under
     * "xm" and record under "dabh", and status is left out. With Android's org.json, putting a
     * null value removes the key, so unset fields are simply absent. Returns null if a put throws.
     */
    public JSONObject toJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            json.put("id",id);
            json.put("phone",phone);
            json.put("plate",plate);
            json.put("hphm",plate);
            json.put("message",message);
            json.put("time",time);
            json.put("xm", name);
            json.put("dabh", record);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            json = null;
        }
        return json;
    }
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest,int flags)
    {

        // The order here (seven strings, with status written as an int between time and name) must
        // match the reading side exactly, or values shift into the wrong fields.
        dest.writeString(id);
        dest.writeString(phone);
        dest.writeString(plate);
        dest.writeString(message);
        dest.writeString(time);
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(record);
    }
    public static final Parcelable.Creator CREATOR = new DataConnectContentCreator();

}
