/*
 * Holds one word entry; all fields are nullable, and isFav and isSpeak are strings.
 */
package com.app.marathidictionary.mrth_model

data class DataClass(
    val wordId:String?,
    val word:String?,
    val explanation:String?,
    val expSentence:String?,
    val isFav:String?,
    val isSpeak:String?,
)
