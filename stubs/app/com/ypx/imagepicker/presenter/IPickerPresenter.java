/*
 * Stand-in for the image picker library (com.ypx.imagepicker): the app's picker presenter. The
 * stand-in has no picker screen, so it asks nothing of the presenter.
 */
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
