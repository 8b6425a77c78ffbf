/*
 * Holds one promoted game as five strings that are fixed at construction and read through getters,
 * built either from a server JSON object or from a cache row.
 */
package com.zenranex.moregame.data;

import org.json.JSONObject;

/**
 * One promoted game: what is shown (name, icon) and what a click opens (url, package).
 */
public class AdData
{
    private String id;
    private String name;
    private String icon;
    private String url;
    private String packageName;
    
    public AdData(String id, String name, String icon, String url, String packageName)
    {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.packageName = packageName;
    }
    
    /**
     * optString turns each missing key into an empty string rather than null, and the JSON key
     * package fills packageName.
     */
    public static AdData fromJson(JSONObject obj)
    {
        return new AdData(obj.optString("id"), obj.optString("name"), obj.optString("icon"), obj.optString("url"),
                obj.optString("package"));
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getIcon()
    {
        return icon;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public String getPackageName()
    {
        return packageName;
    }
    
    @Override
    public String toString()
    {
        // Shows only id and name, e.g. id 7 and name Foo give AdData[7,Foo].
        return "AdData[" + id + "," + name + "]";
    }
}
