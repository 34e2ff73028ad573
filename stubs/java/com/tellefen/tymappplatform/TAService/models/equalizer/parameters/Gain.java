// Replacement of a TA SDK type (missing from the tree): the gain parameter of an equalizer band; written from Band's calls.
package com.tellefen.tymappplatform.TAService.models.equalizer.parameters;

public class Gain extends Parameter {
}
