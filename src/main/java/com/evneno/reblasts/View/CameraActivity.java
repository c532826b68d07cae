package com.evneno.reblasts.View;

/**
 * Base of screens that host pages which may open the camera; its subclasses use only the
 * BaseActivity API.
 */
public class CameraActivity extends BaseActivity {
}
