// Stand-in for the Kotlin Android Extensions synthetic views of activity_learn_words (the
// compiler plugin can't run here): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_learn_words

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bakerj.infinitecards.InfiniteCardView
import com.translate.dictionary.englishtomarathitranslator.R

val Activity.infinitecard: InfiniteCardView get() = findViewById(R.id.infinitecard)
val Activity.like_btn: Button get() = findViewById(R.id.like_btn)
val Activity.dislike_btn: Button get() = findViewById(R.id.dislike_btn)
val Activity.reload_btn: Button get() = findViewById(R.id.reload_btn)
val Activity.back_image: RelativeLayout get() = findViewById(R.id.back_image)
val Activity.fbads_banner: FrameLayout get() = findViewById(R.id.fbads_banner)
