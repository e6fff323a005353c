/*
 * Holds nullable English text with its translation and a category.
 */
package com.app.marathidictionary.mrth_model

data class SentenseClass(
    val wordId: String?,
    val english: String?,
    val translate: String?,
    val category: String?,
)
