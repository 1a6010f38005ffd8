/*
 * Maps integer promotion type codes to named categories, with a reverse lookup that scans every
 * constant.
 */
package jp.co.valvilio.api.sps.slide.promotion.model.type;

/**
 * タイプを表すenum
 */
public enum PromotionCodeType {
	/** 不明 */
	UNKNOWN(0),
	/** 招待キャンペーン */
	INVITATION(1),
	/** プロモーションキャンペーン */
	PROMOTION(2);

	private final int promoCodeType;

	PromotionCodeType(int promoCodeType) {
		this.promoCodeType = promoCodeType;
	}

	/**
	 * 逆引きメソッド
	 * @param code 種別コード
	 * @return PromotionCodeType
	 */
	public static PromotionCodeType of(int code ) {
		for(PromotionCodeType type : PromotionCodeType.values()) {
			if(type.promoCodeType == code) {
				return type;
			}
		}
		// A code such as 3 or -1 matches no constant and lands here, so of never returns null.
		return PromotionCodeType.UNKNOWN;
	}

	public int value() {
		return promoCodeType;
	}
}
