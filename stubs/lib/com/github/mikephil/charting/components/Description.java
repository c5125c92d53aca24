package com.github.mikephil.charting.components;

import chart.component.DescriptionComponent;

/**
 * Stand-in for MPAndroidChart 3.1's components.Description: the project's copy
 * (chart.component.DescriptionComponent) as the chart hands it out. Drawn at the bottom right when
 * enabled.
 */
public class Description extends DescriptionComponent {
}
