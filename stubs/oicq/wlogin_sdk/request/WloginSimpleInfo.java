package oicq.wlogin_sdk.request;

/**
 * Stand-in for the basic user info of the QQ sign-in SDK (wtlogin), which can't be had.
 * _nick: the nickname, filled by WtloginHelper.GetBasicUserInfo.
 */
public class WloginSimpleInfo
{
    public byte[] _nick = new byte[0];
}
