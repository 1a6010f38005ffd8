/*
 * Base for LuckyCoinChallengeResultActivity in this package; the constructor registers an
 * injection listener, and the injected flag limits the generated component's injection to a single
 * run per instance.
 */
package jp.co.valvilio.slide.luckycoin;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_LuckyCoinChallengeResultActivity extends BaseActivity
{
    public boolean injected;

    public Hilt_LuckyCoinChallengeResultActivity()
    {
        super();
        injected = false;
        addOnContextAvailableListener(new Hilt_LuckyCoinChallengeResultActivity$1(this));
    }

    @Override
    public final void inject()
    {
        if (!injected)
        {
            injected = true;
            ((LuckyCoinChallengeResultActivity_GeneratedInjector)generatedComponent()).inject((LuckyCoinChallengeResultActivity)this);
        }
    }
}
