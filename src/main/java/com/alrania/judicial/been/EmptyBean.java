/*
 * Public fields carry an error code, error message and a result string, with no accessors.
 */
package com.alrania.judicial.been;

public class EmptyBean
{
    public int    errCode;
    public String errMsg;
    public String Result;
}
