package telmebex.sigmanews.CustomView;

/**
 * Same cache as TypeFace, under the name the font views call.
 */
public class TypeFaceSis extends TypeFace {
}
