/*
 * Wraps a DataConnectContent with a message type, sub-type, result code and text, and offers three
 * views of it: a Parcel for passing between components, a JSON object or string that nests the
 * content's own JSON, and a flat HashMap of string values. The map is built once and cached, and
 * the cache is not written to the parcel.
 */
package com.evvirio.mph.pushserver;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConnectMessage implements Parcelable
{
    private int msgType;
    private String ret;
    private String message;
    private DataConnectContent content;
    private int subType;
    private HashMap cache = null;

    public int getMsgType()
    {
        return msgType;
    }

    public void setSubType(int subType)
    {
        this.subType = subType;
    }

    public void setContent(DataConnectContent content)
    {
        this.content = content;
    }

    public void setRet(String ret)
    {
        this.ret = ret;
    }

    public int getSubType()
    {
        return subType;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setMsgType(int type)
    {
        this.msgType = type;
    }

    public DataConnectContent getContent()
    {
        return content;
    }

    /**
     * Requires content to be non-null, since most entries are read from it. The first call fills
     * and stores the map; later calls return that same map even if setters have changed fields
     * since. Numbers become strings, e.g. msgType 3 gives "3".
     */
    public HashMap toMap()
    {
        if (cache != null) return cache;
        cache = new HashMap();
        cache.put("content",content.getMessage());
        cache.put("dis_id",content.getId());
        cache.put("phone",content.getPhone());
        cache.put("plate",content.getPlate());
        cache.put("time",content.getTime());
        cache.put("status",new StringBuilder(String.valueOf(content.getStatus())).toString());
        cache.put("type",new StringBuilder(String.valueOf(this.getMsgType())).toString());
        cache.put("sub_type",new StringBuilder(String.valueOf(this.getSubType())).toString());
        cache.put("record",content.getRecord());
        cache.put("name", content.getName());
        return cache;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public JSONObject toJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            json.put("msgType",String.valueOf(msgType));
            json.put("subType",String.valueOf(subType));
            json.put("ret",ret);
            json.put("message",message);
            // When content is null, the put with a null value removes the key in Android's
            // org.json, so the output has no content field at all.
            if(content != null)
            json.put("content",content.toJson());
            else
                json.put("content",null);
        }
        catch (JSONException e)
        {
            Log.e("解析json错误",e.getMessage());
            json = null;
        }
        return json;
    }

    public String toJsonString()
    {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags)
    {
        // Content is nested with writeParcelable, which records its class so the reader can find
        // the matching CREATOR; subType comes last and must be read last.
        dest.writeInt(msgType);
        dest.writeString(ret);
        dest.writeString(message);
        dest.writeParcelable(content,flags);
        dest.writeInt(subType);
    }

    public static final Parcelable.Creator CREATOR = new DataConnectMessageCreator();

}
