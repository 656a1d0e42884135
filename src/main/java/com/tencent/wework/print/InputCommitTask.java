/*
 * Commits the number typed into the owning NumberEditView. It parses the EditText text and stores
 * either that number or the nearer bound as the value. It then redraws the view and notifies its
 * listener. Text that does not parse only redraws the view, which puts the stored value back.
 */
package com.tencent.wework.print;

import android.widget.EditText;

public final class InputCommitTask implements Runnable {
  /**
   * View whose EditText, bounds, value and listener the task reads and writes through
   * NumberEditView's static accessors.
   */
  final NumberEditView owner;

  InputCommitTask(NumberEditView owner) {
    this.owner = owner;
  }
  
  // Applies the typed number, clamped to the allowed range; restores the view when the input is not a number
  @Override
  public void run() {
    try {
      EditText input = (EditText)owner.findViewById(2131300545);
      // Empty text, a lone minus sign or a number beyond int range makes parseInt throw, which
      // lands on the final refresh.
      int number = Integer.parseInt(input.getText().toString());
      if (number >= NumberEditView.getMinValue(owner) && number <= NumberEditView.getMaxValue(owner)) {
        NumberEditView.setValue(owner, number);
        NumberEditView.refreshView(owner);
        owner.getValeChanged().onValueChanged(number);
        return;
      }
      // Example: with bounds 1 to 99, typing 0 stores and reports 1, and typing 150 stores and
      // reports 99.
      if (number < NumberEditView.getMinValue(owner)) {
        NumberEditView.setValue(owner, NumberEditView.getMinValue(owner));
        NumberEditView.refreshView(owner);
        owner.getValeChanged().onValueChanged(NumberEditView.getMinValue(owner));
        return;
      }
      if (number > NumberEditView.getMaxValue(owner)) {
        NumberEditView.setValue(owner, NumberEditView.getMaxValue(owner));
        NumberEditView.refreshView(owner);
        owner.getValeChanged().onValueChanged(NumberEditView.getMaxValue(owner));
        return;
      }
    } catch (Throwable th) {
    } 
    NumberEditView.refreshView(owner);
  }
}
