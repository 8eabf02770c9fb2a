package oicq.wlogin_sdk.request;

/**
 * Stand-in for the signature holder of the QQ sign-in SDK (wtlogin), which can't be had.
 * _userPasswdSig: the saved-password signature (given for a sign-in without password, filled on success).
 * _lsKey: the session key, filled on success.
 */
public class WUserSigInfo
{
    public byte[] _userPasswdSig = new byte[0];

    public byte[] _lsKey = new byte[0];
}
