package com.tencent.stat;

/**
 * Stand-in for the MTA statistics SDK's interface-call report, which can't be had: it holds what
 * the app sets (result type 0 = ok, 1 = failed), kept by StatService.reportAppMonitorStat.
 */
public class StatAppMonitor
{
    private final String interfaceName;

    private long millisecondsConsume;

    private long respSize;

    private int resultType;

    private int returnCode;

    public StatAppMonitor(String interfaceName)
    {
        this.interfaceName = interfaceName;
    }

    public void setMillisecondsConsume(long millisecondsConsume)
    {
        this.millisecondsConsume = millisecondsConsume;
    }

    public void setRespSize(long respSize)
    {
        this.respSize = respSize;
    }

    public void setResultType(int resultType)
    {
        this.resultType = resultType;
    }

    public void setReturnCode(int returnCode)
    {
        this.returnCode = returnCode;
    }

    @Override
    public String toString()
    {
        return interfaceName + " " + millisecondsConsume + "ms " + respSize + "B result="
                + resultType + " code=" + returnCode;
    }
}
