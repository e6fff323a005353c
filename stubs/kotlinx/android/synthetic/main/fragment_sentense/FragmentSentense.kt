// Stand-in for the Kotlin Android Extensions synthetic views of fragment_sentense (the
// compiler plugin can't run here): one property per view id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_sentense

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.translate.dictionary.englishtomarathitranslator.R

val Activity.clear_edt: ImageView get() = findViewById(R.id.clear_edt)
val Activity.searchSentenceEdt: EditText get() = findViewById(R.id.searchSentenceEdt)
val Activity.random_img: ImageView get() = findViewById(R.id.random_img)
val Activity.horizontal_suggestion: RecyclerView get() = findViewById(R.id.horizontal_suggestion)
val Activity.sentenceRv: RecyclerView get() = findViewById(R.id.sentenceRv)
