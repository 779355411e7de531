/*
 * Callback that hands a single position index to its implementer.
 */
package com.alrania.judicial.interfaces;

public interface QuestionAudioListener {
    void setPosition(int position);
}
