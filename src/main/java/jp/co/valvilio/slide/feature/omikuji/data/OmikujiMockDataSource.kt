/*
 * A fake, in-memory OmikujiDataSource that waits with coroutine delays to mimic network latency
 * and returns made-up omikuji data. playOmikuji draws a random prize and stores it as the user's
 * only history entry. fetchHistory returns that entry, if there is one, followed by a fixed set of
 * sample entries, so call playOmikuji first if you expect the new draw to appear. fetchUserStatus
 * hands back its stored status on the first call only and clears it. The companion object holds
 * the shared sample history and four public lists of Japanese fortune texts, grouped by prize
 * tier.
 */
package jp.co.valvilio.slide.feature.omikuji.data

import java.util.Calendar
import java.util.Date
import java.util.Random
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiHistory
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiPlayResponse
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse
import jp.co.valvilio.slide.feature.omikuji.domain.formatTokyoDate
import jp.co.valvilio.slide.feature.omikuji.domain.toPrizeComment
import kotlinx.coroutines.delay

/**
 * All state lives in two mutable fields of each instance, so every instance tracks its own status
 * and latest draw, while the sample history in the companion object is shared by all of them.
 */
class OmikujiMockDataSource @Inject constructor() : OmikujiDataSource {
    /**
     * Starts as a default-constructed response. fetchUserStatus sets it to null after the first
     * read, and nothing here sets it back, so a fresh instance is needed to get a non-null status
     * again.
     */
    private var userStatus: SlideOmikujiUserStatusResponse? = SlideOmikujiUserStatusResponse()
    /**
     * Stays null until the first playOmikuji. Each play replaces it with a one-element list, so
     * only the latest draw is kept, never a running log.
     */
    private var userHistory: List<SlideOmikujiHistory>? = null

    override suspend fun playOmikuji(): SlideOmikujiPlayResponse {
        // The delay suspends for two seconds before anything is drawn. It can be cancelled, so
        // cancelling the caller's coroutine here leaves userHistory unchanged.
        delay(2000)
        // nextInt(4) returns 0 to 3, and the +1 below shifts this to 1 to 4. For example, a roll
        // of 0 calls getOmikujiPrize(1). A new Random is created on each call.
        val index = Random().nextInt(4)
        val prize = OmikujiPrize.getOmikujiPrize(index + 1)
        // The comment text comes only from the drawn prize through the toPrizeComment extension.
        // The same prize id is reused in the history entry below, so the response and the history
        // always agree.
        val comment = prize.toPrizeComment()
        val response = SlideOmikujiPlayResponse(
            prize.id,
            comment
        )
        // The time is the moment of the play. The pattern ends in XXX, which writes an ISO 8601
        // offset such as +09:00, or Z for a zero offset, after the seconds.
        userHistory = listOf(
            SlideOmikujiHistory(
                response.prizeId,
                Date().formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            )
        )
        return response
    }

    // Returns the status only once; later calls return null
    override suspend fun fetchUserStatus(): SlideOmikujiUserStatusResponse? {
        // The delay runs before the status is read and cleared, so the status is consumed only
        // when the call gets past the wait, not when it starts.
        delay(2000)
        // The value is copied to a local before the field is cleared. The first caller gets the
        // original object, and every later caller gets null.
        val test = userStatus
        userStatus = null
        return test
    }

    override suspend fun fetchHistory(): List<SlideOmikujiHistory> {
        // This delay is half as long as in the other two methods, so history loads faster than a
        // play or a status fetch.
        delay(1000)
        // orEmpty turns a null history into an empty list. Before any play the result is the ten
        // sample entries; after a play it is eleven, with the newest draw first. The + builds a
        // new list, so the shared samples are not changed.
        return userHistory.orEmpty() + sampleHistories
    }

    companion object {
        /**
         * Built once, when the companion object is first used. It holds ten entries dated on
         * consecutive days at 12:00, newest first: one first prize, one second prize, one third
         * prize, then seven Nothing entries. Calendar.getInstance uses the device's default time
         * zone, and set does not clear milliseconds, but the format pattern drops them.
         */
        private val sampleHistories = listOf(
            SlideOmikujiHistory(
                OmikujiPrize.FirstPrize.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 10, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.SecondPrize.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 9, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.ThirdPrize.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 8, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 7, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 6, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 5, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 4, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 3, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 2, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
            SlideOmikujiHistory(
                OmikujiPrize.Nothing.id,
                Calendar.getInstance().apply {
                    set(2023, Calendar.JANUARY, 1, 12, 0, 0)
                }.time.formatTokyoDate("yyyy-MM-dd'T'HH:mm:ssXXX")
            ),
        )
        /**
         * Four first-prize texts. Each entry is a single string joined with + and explicit \n line
         * breaks, so it displays as several lines. The list is public, so other code can reach it
         * as OmikujiMockDataSource.firstPrizeComments.
         */
        val firstPrizeComments = listOf(
            "おめでとうございます!!\n" +
                    "大吉の今日は全てにおいて大強運の日かも!?\n" +
                    "どんな決断もあなたが望んだ方向へ進むことに期待♪\n" +
                    "やりたいことにも自然と協力者が集まり、あっという間に達成できる予感…！",
            "おめでとうございます!!\n" +
                    "今日は「出たとこ勝負が大当たり」な運気☆\n" +
                    "仕事や勉強はもちろんプライベートまで、やること全てうまくいくはず!?\n" +
                    "大きな成果も期待できて、気持ち良く過ごせる１日になる予感♪",
            "出ました大吉!!おめでとうございます♪\n" +
                    "今日は天が味方してくれる最強の日かも!?\n" +
                    "新たな才能の開花や大きな目標達成など、思い描いたとおりの成功へ道がひらかれていきそうな予感☆",
            "なんと大吉!!おめでとうございます♪\n" +
                    "レアな大吉を引いたあなたには、昨日までとは違う世界がひらけるかも!?\n" +
                    "運気の上昇気流に乗って、色々トントン拍子に進展しそう！思い切ってアクションを起こしてみて☆",
        )
        /**
         * Six second-prize texts, built in the same way: each element is one string containing its
         * own line breaks.
         */
        val secondPrizeComments = listOf(
            "おめでとうございます♪今日の運気は､絶好調!!\n" +
                    "もし不安なことがあったとしても、近いうちにあなたの期待どおりの展開をみせてくれるかも!?\n" +
                    "最終的には想像以上の好結果になる予感☆",
            "今日は、上昇気流に乗れるラッキーデー☆★☆\n" +
                    "運気が良いこのタイミングで新しいことをスタートしてみては?\n" +
                    "習い事や資格の勉強など、好奇心をくすぐるものに挑戦すると生活に新たなハリが生まれ、幸せ度アップ♪",
            "おめでとうございます！\n" +
                    "中吉を引いた今日はとてもツイている日♪\n" +
                    "今までの努力が認められるかも!?\n" +
                    "仕事や趣味などでスキルアップに励むあなたの努力を見てくれて、応援してくれる素敵な出会いがあるかも☆",
            "おめでとうございます♪\n" +
                    "中吉を引いたあなたの運気は、只今上昇中！\n" +
                    "前向きな気持ち、ポジティブな考え方でさらにツキを呼び込んでみては?\n" +
                    "もしかしたら近い将来、”大吉”が出て大量ポイントGETできるかも☆",
            "今日はラッキーデー☆★☆かなりツイている日かも!?\n" +
                    "ショッピングのお得情報を入手できたり､思わぬところで臨時収入があったり…!?\n" +
                    "今の生活をワンランクアップさせ、心も身体も充実した毎日を送るチャンス♪",
            "中吉のあなたは運気上昇中!!\n" +
                    "ネガティブなことは忘れてポジティブな気持ちで過ごせる日になりそう☆\n" +
                    "笑顔がツキを呼んで、さらに嬉しいことが重なるかも!?積極的に笑顔をふりまいて、あなたも周りもHAPPYに♪",
        )
        /**
         * Ten third-prize texts. Some are split into three lines and some into two, depending on
         * where \n appears inside each string.
         */
        val thirdPrizeComments = listOf(
            "今日は一日中、気分良く過ごせそうな日！\n" +
                    "何事にも前向きに行動するようにすると、あなたの想像以上の成果が得られるかも!?\n" +
                    "趣味に没頭して楽しい時間を過ごすなど、プライべートを充実させるのが幸運のカギ☆",
            "運気の波に乗れそうな今日は、リーダーシップを意識すると良いことがあるかも!?\n" +
                    "多様な意見をまとめたり、何かリーダー的ポジションを務めたりすると高評価♪\n" +
                    "決断力を見込まれて、ステップアップしちゃうかも☆",
            "今日の運気は上向き!!\n" +
                    "さらなる飛躍を目指し、色々なことに挑戦してみては?\n" +
                    "ファッションでもメイクでもスポーツでも音楽でもOK。あなたらしさをアピールできると心も軽くなり、幸運を掴めるかも♪",
            "運気が好転中！やるべきことも効率よく進められるかも!?\n" +
                    "偏見をもたずに色々な人と交流すれば、人脈が一気に広がりそう！願望を素直に言葉にすると、ラッキーなコネクションもつくれちゃうかも♪",
            "小吉の今日の運気は良い状態！\n" +
                    "サービス精神を発揮すると、さらなるツキがやってくるかも!?\n" +
                    "何をするにも積極的に行動し、面倒な頼まれごとも快く引き受けていると、信頼度がグンとアップする予感♪",
            "今日は周りからのお誘いはなるべく受けるようにしてみて。楽しい時間を過ごせそう♪\n" +
                    "幸運のカギは「初めての経験」。\n" +
                    "行ったことのない場所、やったことのないアウトドアなどにチャレンジするとHAPPYに☆",
            "今日は誰かとおしゃべりしたくて仕方ない１日になりそう。\n" +
                    "フットワーク軽やかに行動すればするほど充実した日に♪\n" +
                    "気になる映画を見たり、ライブや期間限定のイベントに参加してみては?旬の話題づくりに最適☆",
            "今日の幸運を呼び込むカギは「人」。\n" +
                    "お誘いは断らずに積極的に交流を！初対面の人にも明るく振る舞うと好印象に♪\n" +
                    "親しくなりたい相手には自分の考えを率直に伝えてみて。相手の信頼を得られる予感🎵",
            "今日は生活に変化をつけると良さそう！何かいつもと違うことをしてみましょう。\n" +
                    "仕事や勉強の手順を変えてみたり、初めてのお店に行ってみたり…苦手だなと思う人にも挨拶だけでも良いので自分から話しかけてみて♪",
            "今日の幸運のカギは「親切心」。\n" +
                    "困っている人がいたら、親しくなくても助けの手を差し伸べましょう。\n" +
                    "「余計なお世話かも」と思うことにも勇気を出すと、思いのほか喜ばれてあなたもHAPPYな気持ちに！",
        )

        /**
         * Twenty texts for the Nothing tier, the largest of the four lists. As in the others, each
         * element is one string with embedded line breaks, and the trailing comma after the last
         * entry does not add an extra element.
         */
        val noPrizeComments = listOf(
            "末吉だと、いまいち気分がアガらない??\n" +
                    "そんな時は小さなことでも良いので､何かを変えてみては!?\n" +
                    "いつも歩いているルートや毎朝見ている番組を変える､そんなことがあなたの人生に新しい風を吹き込むかも♪",
            "上手くいかない時もありますが…そう長く続くものではありません！\n" +
                    "いかにコツコツと努力を続けられるか…そこに､今後手にするツキの大きさがかかっているのかも!?\n" +
                    "根気強く取り組むことがポイント♪",
            "心機一転、身の周りの整理整頓に取り組んでみては?\n" +
                    "今期、着ていない服は思いきって処分！靴やバッグも整理して、クローゼットをスッキリさせましょう。\n" +
                    "部屋が綺麗だと、晴れ晴れとした気持ちに♪",
            "実感はないかもしれませんが、じわじわと幸運の波が到来中!!\n" +
                    "待っているだけではせっかくの運を逃してしまいそう…自分からアクションを起こすことがカギ☆\n" +
                    "今日は先走りぎみで行動するとラッキーに繋がるかも♪",
            "これから運気は徐々に上昇！地道に努力してきたことに光が当たるかも!?\n" +
                    "努力するほど周りから認められて､良い評価に♪苦手なことも一生懸命頑張れば、嬉しい手応えがありそう☆\n" +
                    "諦めずに頑張ってみて！",
            "末吉の今日は無理をせず、家でゆったりとした時間を楽しんでみては?\n" +
                    "手仕事や料理などクリエイティブなことに時間を割くと、予想以上の成果が!?\n" +
                    "達成感も味わえて、明日へのモチベーションも高まる予感♪",
            "小さなアンラッキーの後こそ、ラッキーチャンスに恵まれる可能性も🎵\n" +
                    "欲張らず謙虚に過ごすことが大事！\n" +
                    "気まぐれで引いたクジが当選したり､欲しかったものをプレゼントされたり…思わぬ幸運が待っているかも☆",
            "何気ない小さな親切が、思わぬ幸運を呼び込む予感♪\n" +
                    "「情けは人のためならず」を実感する日になるかも!?\n" +
                    "今日は、後輩などの面倒をよく見るように心がけて。感謝の気持ちは、形を変えて返ってきそうです☆",
            "感謝の気持ちを伝える行動が幸運のカギ☆\n" +
                    "日頃から良くしてくれる知人や家族に、ちょっとした贈り物をしたり、自分の気持ちを表現したりしてみて。\n" +
                    "今持っているものを大切に育てると、良い方向に進む予感🎵",
            "今までの自分から脱皮したいという気持ちが高まるかも!?\n" +
                    "考え方やアプローチの仕方にひと工夫加えると、壁を乗り越えられたり、新境地を開拓できたりするはず♪\n" +
                    "身近な人とのおしゃべりにヒントがありそう☆",
            "今日は身の周りに目を向けて。\n" +
                    "なんだかツイてない…と感じたら、まずは部屋を掃除してみては?探していた大切なものが、意外なところから出てくるかも…。\n" +
                    "外出前に軽く片しておくと、帰った時にホッとしますよ♪",
            "今日は心や身体が喜ぶことを優先！\n" +
                    "生活習慣を見直して､心地よく過ごせる工夫をしてみて♪\n" +
                    "自分をあまり追い込まずに、マメに息抜きをしてくださいね。散歩やストレッチなど、無理のない運動で発散しましょう！",
            "忙しい1日の予感。仕事ではペース配分と報連相を大切にすることを意識してみて♪\n" +
                    "趣味やスポーツに熱中している人は、自分が思っている以上に気力・体力を消耗するので、「あと少し」というところでストップ！",
            "気分を重くしている悩みがあるなら、誰かに打ち明けてみては?話を聞いてもらうだけで心が軽くなりそう！\n" +
                    "少々辛口でも、素直に耳を傾ければ解決の糸口をつかめるかも!?\n" +
                    "仕事の人はチームワークを大切に♪",
            "今日は困ったことがあったら人の助けを求めてみて！素直に頼ればピンチを切り抜けられそう☆\n" +
                    "書類などは信頼できる人にチェックしてもらうと吉！後できちんとお礼をすると、そこでの会話で打ち解けることも♪",
            "今日はきちんとした行動を心がけましょう。\n" +
                    "特に言葉づかいや立ち居振る舞いは、いつも以上に丁寧にするように心がけてみて♪\n" +
                    "それを見ていた人が、あなたにチャンスを運んできてくれるかも!?",
            "今日は自分を大切に♪疲れを感じているなら早めに帰宅を。\n" +
                    "好きな料理や盛りつけがきれいなお惣菜を買うのも良いかも！\n" +
                    "マッサージでリラックス＆早めに就寝すれば、また頑張ろうと思えそう☆",
            "誘いが入るなど､楽しみな予定ができそう♪\n" +
                    "でもこういう時にうっかりミスが出がちなので注意！大切なことは慎重に、慣れた作業も何回か確認してみて。\n" +
                    "お風呂で足の裏を丁寧に洗うと幸運を呼び込めるかも!?",
            "日頃から健康に気を使っていても、知らないうちに疲れが溜まってだるさを感じる…そんな日は栄養をたっぷりとって、のんびり過ごして。\n" +
                    "アロマで安らぎ、温かい飲み物で落ち着きを補充したら、たっぷり睡眠を🎵",
            "今日は「集中力」がキーワード。\n" +
                    "貯まっていた勉強や仕事、部屋の掃除などに打ち込むと、思いのほかはかどるかも!?\n" +
                    "夜はリラックス効果のある入浴剤を入れてバスタイムを楽しんだら、早めに良質な睡眠を♪",
        )
    }
}
