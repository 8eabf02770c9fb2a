package com.tencent.stat;

/**
 * Stand-in for the MTA statistics SDK's interface-call report, which can't be had: it takes what
 * the app sets (result type 0 = ok, 1 = failed) and, like StatService, sends nothing.
 */
public class StatAppMonitor
{
    public StatAppMonitor(String interfaceName)
    {
    }

    public void setMillisecondsConsume(long millisecondsConsume)
    {
    }

    public void setRespSize(long respSize)
    {
    }

    public void setResultType(int resultType)
    {
    }

    public void setReturnCode(int returnCode)
    {
    }
}
