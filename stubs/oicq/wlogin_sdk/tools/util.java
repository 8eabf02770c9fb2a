package oicq.wlogin_sdk.tools;

/**
 * Stand-in for the result codes of the QQ sign-in SDK (wtlogin), which can't be had.
 * Only the codes the app compares with; the values are this stand-in's own.
 */
public class util
{
    /** Signed in. */
    public static final int S_SUCCESS = 0;

    /** Wrong password, unknown account or stale saved signature. */
    public static final int S_PWD_WRONG = 1;

    /** A verify code is required (this stand-in never asks for one). */
    public static final int S_GET_IMAGE = 2;

    /** The sign-in server could not be resolved (not produced: the stand-in is local). */
    public static final int E_RESOLVE_ADDR = -1001;

    /** No answer from the sign-in server (here: stubs/accounts.txt could not be read). */
    public static final int E_NO_RET = -1000;
}
