package oicq.wlogin_sdk.request;

import android.os.Handler;
import android.os.Looper;

import oicq.wlogin_sdk.tools.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the helper of the QQ sign-in SDK (wtlogin), which can't be had. Plain sign-in, no
 * network:
 * - It signs in the accounts listed in stubs/accounts.txt (uin TAB password TAB nickname, # starts
 *   a comment; the path is relative to the working folder, the project folder). A matching
 *   password, or with an empty password the signature this stand-in issued for the account,
 *   succeeds; a wrong password, a stale signature or an unknown account answers
 *   util.S_PWD_WRONG, with a message in GetLastErrMsg.
 * - On success it fills _userPasswdSig (MD5 of "sig:" + uin + ":" + password), _lsKey (the
 *   lowercase hex MD5 of uin + ":" + password: the key the backend replacement in stubs/backend
 *   checks) and the nickname that GetBasicUserInfo gives.
 * - Flag 1 (sign-in with the saved signature) answers at once through the return value only.
 *   Other calls return the same code and post it to the matching On* method on the main thread.
 * - It never asks for a verify code, so there is no picture to check or refresh.
 * The app id, IMEI and client version are taken and not checked.
 */
public class WtloginHelper
{
    /** The accounts file, shared with the backend replacement. */
    public static final String ACCOUNTS_FILE = "stubs/accounts.txt";

    /** Answer to a verify-code call: no code was asked for. */
    private static final int E_NO_PICTURE = -1002;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String lastErrMsg = "";

    /** uin → nickname of the accounts signed in through this helper. */
    private final Map<String, String> nickNames = new HashMap<String, String>();

    public WtloginHelper()
    {
    }

    public void SetIMEI(byte[] imei)
    {
    }

    public void SetAppClientVersion(int clientVersion)
    {
    }

    public int GetStWithPasswd(final String uin, final long appId, String passwd,
            final WUserSigInfo userSigInfo, int flag)
    {
        final int ret;
        try
        {
            ret = signIn(uin, passwd, userSigInfo);
        }
        catch (final IOException e)
        {
            synchronized (this)
            {
                lastErrMsg = "Cannot read " + ACCOUNTS_FILE + ": " + e.getMessage();
            }
            if (flag != 1)
            {
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        OnException(e);
                    }
                });
            }
            return util.E_NO_RET;
        }
        if (flag != 1)
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    OnGetStWithPasswd(uin, appId, "", userSigInfo, ret);
                }
            });
        }
        return ret;
    }

    public int CheckPictureAndGetSt(final String uin, final byte[] verifyCode,
            final WUserSigInfo userSigInfo, int flag)
    {
        synchronized (this)
        {
            lastErrMsg = "No verify code was asked for";
        }
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                OnCheckPictureAndGetSt(uin, null, userSigInfo, E_NO_PICTURE);
            }
        });
        return E_NO_PICTURE;
    }

    public int RefreshPictureData(final String uin, int flag)
    {
        synchronized (this)
        {
            lastErrMsg = "No verify code was asked for";
        }
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                OnRefreshPictureData(uin, null, E_NO_PICTURE);
            }
        });
        return E_NO_PICTURE;
    }

    /**
     * No verify code is ever asked for, so there is no picture.
     */
    public byte[] GetPictureData(String uin)
    {
        return null;
    }

    /**
     * Fills the nickname of an account signed in through this helper; false for any other uin.
     */
    public synchronized boolean GetBasicUserInfo(String uin, WloginSimpleInfo info)
    {
        String nickName = nickNames.get(uin);
        if (nickName == null)
        {
            return false;
        }
        info._nick = nickName.getBytes();
        return true;
    }

    public synchronized String GetLastErrMsg()
    {
        return lastErrMsg;
    }

    public void OnGetStWithPasswd(String uin, long appId, String basicAppId,
            WUserSigInfo userSigInfo, int ret)
    {
    }

    public void OnGetStWithoutPasswd(String uin, long appId, long subAppId,
            WUserSigInfo userSigInfo, int ret)
    {
    }

    public void OnCheckPictureAndGetSt(String uin, byte[] pictureData,
            WUserSigInfo userSigInfo, int ret)
    {
    }

    public void OnRefreshPictureData(String uin, byte[] pictureData, int ret)
    {
    }

    public void OnException(Exception e)
    {
    }

    private synchronized int signIn(String uin, String passwd, WUserSigInfo userSigInfo)
            throws IOException
    {
        String[] account = findAccount(uin);
        boolean matches = false;
        if (account != null)
        {
            if (passwd != null && passwd.length() > 0)
            {
                matches = account[1].equals(passwd);
            }
            else
            {
                matches = Arrays.equals(userSigInfo._userPasswdSig,
                        md5(("sig:" + uin + ":" + account[1]).getBytes("UTF-8")));
            }
        }
        if (!matches)
        {
            lastErrMsg = "Wrong password or unknown account: " + uin;
            return util.S_PWD_WRONG;
        }
        userSigInfo._userPasswdSig = md5(("sig:" + uin + ":" + account[1]).getBytes("UTF-8"));
        byte[] key = md5((uin + ":" + account[1]).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : key)
        {
            hex.append(String.format("%02x", b & 0xff));
        }
        userSigInfo._lsKey = hex.toString().getBytes("UTF-8");
        nickNames.put(uin, account[2]);
        lastErrMsg = "";
        return util.S_SUCCESS;
    }

    /**
     * Returns {uin, password, nickname} of the listed account, or null.
     */
    private static String[] findAccount(String uin) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(ACCOUNTS_FILE), "UTF-8"));
        try
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                if (line.startsWith("#"))
                {
                    continue;
                }
                String[] fields = line.split("\t");
                if (fields.length >= 3 && fields[0].equals(uin))
                {
                    return new String[] { fields[0], fields[1], fields[2] };
                }
            }
            return null;
        }
        finally
        {
            reader.close();
        }
    }

    private static byte[] md5(byte[] data)
    {
        try
        {
            return MessageDigest.getInstance("MD5").digest(data);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
