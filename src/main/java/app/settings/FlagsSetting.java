package app.settings;

import app.data.FeatureFlags;
import app.data.LocaleStrings;
import app.data.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlagsSetting extends MultiOptionSetting
{

    public static final OptionItem optionOne = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x1);
    public static final OptionItem optionTwo = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x2);
    public static final OptionItem optionFour = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x4);
    public static final OptionItem optionEight = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x8);
    public static final OptionItem optionSixteen = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x10);
    public  static final OptionItem optionThirtyTwo = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x20);
    public static final OptionItem optionSixtyFour = new OptionItem(FeatureFlags.MULTI_OPTIONS, LocaleStrings.get(StringHelper.decrypt("")), 0x40);


    public static List<OptionItem> options = new ArrayList<>(Arrays.asList(
            optionOne,
            optionTwo,
            optionFour,
            optionEight,
            optionSixteen,
            optionThirtyTwo,
            optionSixtyFour
    ));

    @Override
    public String getSummary() {
        String returnString = "";
        Integer flags = (Integer)value;
        if((optionOne.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }
        if((optionTwo.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }
        if((optionFour.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }
        if((optionEight.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }

        if((optionSixteen.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }
        if((optionThirtyTwo.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }
        if((optionSixtyFour.flagValue & flags) != 0)
        {
            returnString += StringHelper.decrypt("");
        }
        return returnString;
    }

    public static class FlagsSettingBuilder extends MultiOptionSettingBuilder
    {
        public FlagsSettingBuilder(String key, String title, Integer defaultValue) {
            super(key, title, defaultValue);
        }

        @Override
        public MultiOptionSetting build() {
            return new FlagsSetting(this);
        }
    }

    public FlagsSetting(FlagsSettingBuilder builder) {
        super(builder);
    }
}
