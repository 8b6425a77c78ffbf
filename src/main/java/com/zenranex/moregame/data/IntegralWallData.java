package com.zenranex.moregame.data;

import org.json.JSONObject;

/**
 * One offer-wall task. State "0" is new, "1" is done and waiting for its reward.
 */
public class IntegralWallData
{
    private String id;
    private String state;
    
    public IntegralWallData(String id, String state)
    {
        this.id = id;
        this.state = state;
    }
    
    public static IntegralWallData fromJson(JSONObject obj)
    {
        return new IntegralWallData(obj.optString("id"), obj.optString("state"));
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getState()
    {
        return state;
    }
}
