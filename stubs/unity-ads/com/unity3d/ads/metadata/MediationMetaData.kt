// Stand-in for Unity Ads' com.unity3d.ads.metadata.MediationMetaData: the metadata a mediation layer sets (see MetaData).
package com.unity3d.ads.metadata

import android.content.Context

class MediationMetaData(context: Context?) : MetaData(context)
