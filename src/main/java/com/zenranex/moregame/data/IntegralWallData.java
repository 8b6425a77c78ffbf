package com.zenranex.moregame.data;

import org.json.JSONObject;

/**
 * One offer-wall task. State "0" is new, "1" is done and waiting for its reward.
 */
public class IntegralWallData
{
    private String id;
    private String name;
    private int reward;
    private String state;
    
    public IntegralWallData(String id, String name, int reward, String state)
    {
        this.id = id;
        this.name = name;
        this.reward = reward;
        this.state = state;
    }
    
    public static IntegralWallData fromJson(JSONObject obj)
    {
        return new IntegralWallData(obj.optString("id"), obj.optString("name"), obj.optInt("reward"), obj.optString("state"));
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getName()
    {
        return name;
    }
    
    public int getReward()
    {
        return reward;
    }
    
    public String getState()
    {
        return state;
    }
}
