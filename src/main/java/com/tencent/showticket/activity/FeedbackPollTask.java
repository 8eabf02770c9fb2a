/*
 * Posts a stored feedback request to the suggest URL in the background until the parsed reply is
 * non-null. It then turns feedback off in AppConfig and clears the saved feedback params.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.data.ParserManager;
import com.tencent.showticket.utils.UrlBuilderUtils;

final class FeedbackPollTask
    implements Runnable
{

    /**
     * The request body, sent unchanged on every attempt.
     */
    final String requestBody;

    FeedbackPollTask(String s)
    {
        requestBody = s;
    }

    @Override
    public void run()
    {
        // Retries every five seconds until the feedback is accepted by the server
        while(true)
        {
            try
            {
                do
                {
                    // The wait comes before each post, so the first try happens five seconds after
                    // run starts.
                    Thread.sleep(5000L);
                } while(ParserManager.parseFeedBackCgi(CacheManager.fetchTextFromPost(UrlBuilderUtils.suggestUrl(), requestBody, "", 0L)) == null);
                AppConfig.FEEDBACK.feedbackEnabled = false;
                ShowTicketPreference.getInstance().setFeedbackParams("");
                return;
            }
            catch(Exception exception) { }
        }
    }
}
