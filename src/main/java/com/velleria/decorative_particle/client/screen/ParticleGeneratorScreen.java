/*
 * Client screen for the particle generator block: it lists the registry's simple particle types,
 * filtered by a search box, and offers controls for per-axis offset or size, speed and density, a
 * tint colour, and hidden, hitbox and redstone toggles. No control writes to the block entity
 * directly; each one sends a packet to the server keyed by menu.pos. Every frame the screen
 * re-reads the client copy of the block entity at that position to draw values and resync button
 * sprites. All widgets are built in init, so input and render handlers depend on it having run.
 * The active panel cycles OFFSET→SIZE→SETUP and is saved and restored through the block entity.
 */
package com.velleria.decorative_particle.client.screen;

import com.velleria.decorative_particle.block.ParticleGeneratorBlock;
import com.velleria.decorative_particle.block.ParticleGeneratorBlockEntity;
import com.velleria.decorative_particle.client.widget.HexEditBox;
import com.velleria.decorative_particle.client.widget.TexturedButton;
import com.velleria.decorative_particle.client.widget.TexturedSlider;
import com.velleria.decorative_particle.menu.ParticleGeneratorMenu;
import com.velleria.decorative_particle.network.AdjustOffsetPacket;
import com.velleria.decorative_particle.network.AdjustSizePacket;
import com.velleria.decorative_particle.network.SetFireflyColorPacket;
import com.velleria.decorative_particle.network.SetPanelPacket;
import com.velleria.decorative_particle.network.SetParticlePacket;
import com.velleria.decorative_particle.network.SetRedstoneModePacket;
import com.velleria.decorative_particle.network.SetSetupPacket;
import com.velleria.decorative_particle.network.ToggleHiddenPacket;
import com.velleria.decorative_particle.network.ToggleShowHitboxPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Container screen whose own state is only the particle list, scroll position, active panel and
 * widget references; block settings live on the server-synced block entity.
 */
public class ParticleGeneratorScreen extends AbstractContainerScreen<ParticleGeneratorMenu> {


    /**
     * Full panel background, drawn as one 256x256 blit in extractBackground.
     */
    private static final Identifier MAIN_ATLAS =
        Identifier.fromNamespaceAndPath("decorative_particle", "textures/gui/pg_main.png");

    /**
     * Sprite sheet for hover bars, label chips, value boxes, setup chips and the colour row.
     */
    private static final Identifier BUTTON_ATLAS =
        Identifier.fromNamespaceAndPath("decorative_particle", "textures/gui/pg_button.png");

    private static final int TEX_W = 256, TEX_H = 256;


    /**
     * Source origin of the panel inside MAIN_ATLAS; the atlas is drawn at (leftPos - 16, topPos -
     * 1) so that texel (16,1) lands on the panel's top-left corner.
     */
    private static final int MAIN_SRC_X = 16;
    private static final int MAIN_SRC_Y = 1;
    /**
     * Passed to super as the image size, which the base class uses to centre leftPos/topPos.
     */
    private static final int PANEL_W = 224, PANEL_H = 253;


    private static final int SEARCH_LOCAL_X = 45, SEARCH_LOCAL_Y = 32;
    private static final int SEARCH_W = 150, SEARCH_H = 10;


    /**
     * List geometry: row i starts at 53 + i*17 and is 15 px tall, leaving a 2 px gap, so row 4
     * spans local y 121 to 135.
     */
    private static final int LIST_LOCAL_X = 13;
    private static final int LIST_FIRST_ROW_Y = 53;
    private static final int LIST_ROW_PITCH = 17;
    private static final int LIST_ROW_H = 15;
    private static final int LIST_ROW_W = 198;
    private static final int LIST_ROWS = 5;
    private static final int LIST_TEXT_LOCAL_X = 17;
    private static final int LIST_TEXT_Y_OFFSET = 4;
    /**
     * ARGB text colours; the alpha byte must be FF or the text is drawn transparent.
     */
    private static final int COLOR_SELECTED = 0xFFFFFF55;
    private static final int COLOR_UNSELECTED = 0xFF3A3145;

    /**
     * Only a selected particle in this set makes the colour row appear on the SETUP panel.
     */
    private static final Set<Identifier> TINTABLE_PARTICLE_IDS = Set.of(
        Identifier.fromNamespaceAndPath("decorative_particle", "firefly"),
        Identifier.fromNamespaceAndPath("decorative_particle", "floating_runes")
    );

    /**
     * Written into the colour box by the refresh button; the box's responder then sends it.
     */
    private static final String DEFAULT_FIREFLY_COLOR_HEX = "#FFFFFF";

    private static final int ROW_HOVER_BAR_SRC_X = 0;
    private static final int ROW_HOVER_BAR_SRC_Y = 241;


    private static final int PANEL_TOGGLE_X = 48, PANEL_TOGGLE_Y = 147;
    private static final int PANEL_TOGGLE_W = 49, PANEL_TOGGLE_H = 22;

    /**
     * Sprite X positions for the panel toggle per panel; only SETUP also shifts the sprite row, by
     * SPRITE_SETUP_Y_OFFSET.
     */
    private static final int SPRITE_OFFSET = 42;
    private static final int SPRITE_SIZE = 92;
    private static final int SPRITE_SETUP = 192;
    private static final int SPRITE_SETUP_Y_OFFSET = 67;


    /**
     * Screen-local Y of the three axis rows, 23 px apart; the array index is the axis number sent
     * in offset and size packets.
     */
    private static final int[] AXIS_ROW_Y = { 174, 197, 220 };
    private static final int AXIS_LABEL_X = 14;
    private static final int AXIS_LABEL_W = 49, AXIS_LABEL_H = 20;
    /**
     * Atlas row of each axis's label strip, indexed like AXIS_ROW_Y.
     */
    private static final int[] AXIS_LABEL_SRC_Y = { 68, 89, 110 };
    private static final int VALUE_BOX_X = 65;
    private static final int VALUE_BOX_W = 23, VALUE_BOX_H = 20;
    private static final int VALUE_BOX_SRC_X = 53, VALUE_BOX_SRC_Y = 68;
    /**
     * Minus starts at x 90 and plus at x 111; with 20 px buttons that leaves a 1 px gap.
     */
    private static final int MINUS_X = 90, PLUS_X = 111;
    private static final int MINUS_PLUS_SIZE = 20;
    private static final int SPRITE_MINUS = 0;
    private static final int SPRITE_PLUS = 21;


    /**
     * The speed and density chips share X and size and differ only in target and source Y.
     */
    private static final int SETUP_CHIP_X = 11, SETUP_CHIP_W = 49, SETUP_CHIP_H = 20;
    private static final int SETUP_SPEED_CHIP_Y = 174;
    private static final int SETUP_SPEED_CHIP_SRC_Y = 173;
    private static final int SETUP_DENSITY_CHIP_Y = 198;
    private static final int SETUP_DENSITY_CHIP_SRC_Y = 194;
    private static final int SETUP_SLIDER_X = 63;
    private static final int SETUP_SPEED_SLIDER_Y = 176;
    private static final int SETUP_DENSITY_SLIDER_Y = 200;


    /**
     * The hex text field (70,228, 45x8) sits inset inside the drawn box (64,222, 53x20).
     */
    private static final int COLOR_CHIP_X = 11, COLOR_CHIP_Y = 222, COLOR_CHIP_SRC_Y = 215;
    private static final int HEX_BOX_X = 64, HEX_BOX_Y = 222;
    private static final int HEX_BOX_SRC_X = 52, HEX_BOX_SRC_Y = 215;
    private static final int HEX_BOX_W = 53, HEX_BOX_H = 20;
    private static final int HEX_EDIT_LOCAL_X = 70, HEX_EDIT_LOCAL_Y = 228;
    private static final int HEX_EDIT_W = 45, HEX_EDIT_H = 8;

    private static final int REFRESH_X = 121, REFRESH_Y = 220;
    private static final int REFRESH_W = 20, REFRESH_H = 22;
    private static final int REFRESH_SRC_X = 108;
    private static final int REFRESH_SPRITE_Y_OFFSET = 169;


    private static final int HEX_COLOR_INCOMPLETE = 0xFFFF5555;
    private static final int HEX_COLOR_COMPLETE = 0xFFFFFFFF;
    /**
     * Anchored check on the whole proposed text: '#' followed by up to six hex digits, so "#",
     * "#1a" and "#1a2b3c" all pass.
     */
    private static final Pattern HEX_TYPING_FILTER = Pattern.compile("^#[0-9a-fA-F]{0,6}$");
    /**
     * Used with matches(), so a value counts as complete only when it is exactly '#' plus six hex
     * digits.
     */
    private static final Pattern HEX_COMPLETE = Pattern.compile("#[0-9a-fA-F]{6}");


    /**
     * Right-hand column: hide and hitbox toggles, each with a fixed label strip under it.
     */
    private static final int RIGHT_COL_X = 157;
    private static final int RIGHT_COL_W = 49;
    private static final int BLOCK_TOGGLE_Y = 147, BLOCK_TOGGLE_H = 22;
    private static final int BLOCK_LABEL_Y = 171, BLOCK_LABEL_H = 20;
    private static final int HITBOX_TOGGLE_Y = 199, HITBOX_TOGGLE_H = 22;
    private static final int HITBOX_LABEL_Y = 223, HITBOX_LABEL_H = 20;

    /**
     * The hide button shows SPRITE_SHOW while the block is hidden; the hitbox button shows
     * SPRITE_HIDE while the hitbox is shown.
     */
    private static final int SPRITE_SHOW = 142;
    private static final int SPRITE_HIDE = 192;

    private static final int BLOCK_LABEL_SRC_Y = 131, HITBOX_LABEL_SRC_Y = 152;

    /**
     * Redstone mode is an int on the block entity; 1 is treated as active with signal and any
     * other value as ignored.
     */
    private static final int REDSTONE_MODE_X = 20, REDSTONE_MODE_Y = 147;
    private static final int REDSTONE_MODE_W = 20, REDSTONE_MODE_H = 22;
    private static final int SPRITE_REDSTONE_IGNORED = 210;
    private static final int REDSTONE_MODE_SRC_Y = 169;
    private static final Tooltip TOOLTIP_REDSTONE_IGNORED = Tooltip.create(Component.literal("IGNORED"));
    private static final Tooltip TOOLTIP_REDSTONE_ACTIVE  = Tooltip.create(Component.literal("ACTIVE WITH SIGNAL"));
    private static final int SPRITE_REDSTONE_ACTIVE = 232;

    /**
     * Dropped from the list even though it is a simple particle type.
     */
    private static final Set<Identifier> EXCLUDED_PARTICLES = Set.of(
        Identifier.withDefaultNamespace("elder_guardian")
    );


    /**
     * Ordinals are sent in SetPanelPacket and read back through Panel.values()[getLastPanel()], so
     * reordering these constants changes saved panels.
     */
    private enum Panel { OFFSET, SIZE, SETUP }

    /**
     * Sorted ids from the registry and the subset matching the search; both lists are immutable
     * and are replaced, never edited.
     */
    private List<Identifier> allParticleIds = List.of();
    private List<Identifier> filteredIds = List.of();
    /**
     * Index into filteredIds of the top visible row, kept in 0..max(0, size-5).
     */
    private int scrollOffset = 0;
    private Panel activePanel = Panel.OFFSET;

    private EditBox searchBox;
    private TexturedButton panelToggleButton;
    private TexturedButton hideButton;
    private TexturedButton hitboxButton;
    private TexturedButton redstoneModeButton;
    /**
     * Minus/plus pairs in axis order; cleared in init because init can run again (for example on
     * resize), and stale buttons would otherwise remain.
     */
    private final List<TexturedButton> axisButtons = new ArrayList<>();
    private TexturedSlider speedSlider;
    private TexturedSlider densitySlider;

    private HexEditBox colorBox;
    private TexturedButton colorRefreshButton;

    public ParticleGeneratorScreen(ParticleGeneratorMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title, PANEL_W, PANEL_H);
    }

    /**
     * Looks the block entity up fresh on every call and returns null when there is no level or the
     * block at menu.pos is not a generator; every caller must handle null.
     */
    @Nullable
    private ParticleGeneratorBlockEntity be() {
        if (minecraft == null || minecraft.level == null) return null;
        return minecraft.level.getBlockEntity(menu.pos) instanceof ParticleGeneratorBlockEntity pgbe
            ? pgbe : null;
    }


    @Override
    protected void init() {
        super.init();

        // Keeps only SimpleParticleType entries, which are their own particle options and can be
        // spawned from the id alone, the only thing SetParticlePacket carries. Sorting on the full
        // "namespace:path" string groups entries by namespace.
        allParticleIds = BuiltInRegistries.PARTICLE_TYPE.entrySet().stream()
            .filter(e -> e.getValue() instanceof SimpleParticleType)
            .map(e -> e.getKey().identifier())
            .filter(id -> !EXCLUDED_PARTICLES.contains(id))
            .sorted(Comparator.comparing(Identifier::toString)).toList();
        // A fresh init starts with no filter and the list scrolled to the top, since the new
        // search box is empty.
        filteredIds = allParticleIds;
        scrollOffset = 0;

        ParticleGeneratorBlockEntity be = be();
        // Restores the panel saved on the block entity by ordinal; with no block entity the screen
        // opens on OFFSET.
        activePanel = be != null ? Panel.values()[be.getLastPanel()] : Panel.OFFSET;

        // leftPos/topPos are set by super.init, so every widget position here is panel-relative.
        int x = leftPos, y = topPos;
        searchBox = new EditBox(font, x + SEARCH_LOCAL_X, y + SEARCH_LOCAL_Y,
            SEARCH_W, SEARCH_H, Component.literal("Search"));
        searchBox.setBordered(false);
        searchBox.setMaxLength(64);
        // Every edit re-filters the list immediately through onSearchChanged.
        searchBox.setResponder(this::onSearchChanged);
        searchBox.setHint(Component.literal("Search..."));
        addRenderableWidget(searchBox);

        panelToggleButton = new TexturedButton(
            x + PANEL_TOGGLE_X, y + PANEL_TOGGLE_Y, PANEL_TOGGLE_W, PANEL_TOGGLE_H,
            SPRITE_OFFSET, Component.empty(), b -> togglePanel());
        addRenderableWidget(panelToggleButton);
        // Must run after panelToggleButton exists, since it sets that button's sprite from
        // activePanel.
        applyToggleSprite();


        axisButtons.clear();
        for (int axis = 0; axis < 3; axis++) {
            int rowY = y + AXIS_ROW_Y[axis];
            // Copied to a final local so each lambda captures its own axis rather than the loop
            // variable.
            final int a = axis;
            TexturedButton minus = new TexturedButton(
                x + MINUS_X, rowY, MINUS_PLUS_SIZE, MINUS_PLUS_SIZE,
                SPRITE_MINUS, Component.empty(), b -> sendDelta(a, -1));
            TexturedButton plus = new TexturedButton(
                x + PLUS_X, rowY, MINUS_PLUS_SIZE, MINUS_PLUS_SIZE,
                SPRITE_PLUS, Component.empty(), b -> sendDelta(a, 1));
            addRenderableWidget(minus);
            addRenderableWidget(plus);
            axisButtons.add(minus);
            axisButtons.add(plus);
        }

        // The initial sprite comes from the block state; extractRenderState keeps it in sync
        // afterwards.
        hideButton = new TexturedButton(
            x + RIGHT_COL_X, y + BLOCK_TOGGLE_Y, RIGHT_COL_W, BLOCK_TOGGLE_H,
            isHidden() ? SPRITE_SHOW : SPRITE_HIDE, Component.empty(), b -> toggleHidden());
        addRenderableWidget(hideButton);

        hitboxButton = new TexturedButton(
            x + RIGHT_COL_X, y + HITBOX_TOGGLE_Y, RIGHT_COL_W, HITBOX_TOGGLE_H,
            (be != null && be.isShowHitbox()) ? SPRITE_HIDE : SPRITE_SHOW,
            Component.empty(), b -> toggleHitbox());
        addRenderableWidget(hitboxButton);

        boolean initialRedstoneActive = be != null && be.getRedstoneMode() == 1;
        // This constructor also takes a source Y, because the redstone sprites sit on a separate
        // atlas row.
        redstoneModeButton = new TexturedButton(
            x + REDSTONE_MODE_X, y + REDSTONE_MODE_Y, REDSTONE_MODE_W, REDSTONE_MODE_H,
            initialRedstoneActive ? SPRITE_REDSTONE_ACTIVE : SPRITE_REDSTONE_IGNORED, REDSTONE_MODE_SRC_Y,
            Component.empty(), b -> toggleRedstoneMode());
        redstoneModeButton.setTooltip(initialRedstoneActive ? TOOLTIP_REDSTONE_ACTIVE : TOOLTIP_REDSTONE_IGNORED);
        addRenderableWidget(redstoneModeButton);

        // Level 5 is the fallback when the block entity is not loaded.
        int initialSpeed = be != null ? be.getSpeedLevel() : 5;
        int initialDensity = be != null ? be.getDensityLevel() : 5;
        // Both sliders call sendSetup, which sends both levels, so moving one also resends the
        // other's current value.
        speedSlider   = new TexturedSlider(x + SETUP_SLIDER_X, y + SETUP_SPEED_SLIDER_Y,   initialSpeed,   lvl -> sendSetup());
        densitySlider = new TexturedSlider(x + SETUP_SLIDER_X, y + SETUP_DENSITY_SLIDER_Y, initialDensity, lvl -> sendSetup());
        addRenderableWidget(speedSlider);
        addRenderableWidget(densitySlider);

        // Falls back to white; "#%06X" turns 0x00FF00 into "#00FF00".
        int initialColor = be != null ? be.getFireflyColor() : 0xFFFFFF;
        colorBox = new HexEditBox(font, x + HEX_EDIT_LOCAL_X, y + HEX_EDIT_LOCAL_Y,
            HEX_EDIT_W, HEX_EDIT_H, Component.literal("Color"));
        colorBox.setBordered(false);
        colorBox.setMaxLength(7);
        // Set before the filter and responder are installed, so the initial value skips filtering
        // and sends no packet.
        colorBox.setValue(String.format("#%06X", initialColor));
        colorBox.setTextColor(HEX_COLOR_COMPLETE);
        // Accept partial "#RRGGBB" input; a single character is allowed as '#' or as a hex digit after an existing '#'
        colorBox.setFilter(s -> {
            // An empty box is allowed so the user can clear it and retype.
            if (s.isEmpty()) return true;
            if (HEX_TYPING_FILTER.matcher(s).matches()) return true;
            // A one-character result that is not "#" arises when the whole text is replaced, e.g.
            // typing "a" over a selected "#FFFFFF"; it is kept only if the box's current value
            // starts with '#'.
            if (s.length() == 1) {
                char c = s.charAt(0);
                return c == '#' || (colorBox.getValue().startsWith("#") && Character.digit(c, 16) >= 0);
            }
            return false;
        });
        colorBox.setResponder(this::onColorChanged);
        // Hidden until extractRenderState finds the colour row active.
        colorBox.visible = false;
        addRenderableWidget(colorBox);

        colorRefreshButton = new TexturedButton(
            x + REFRESH_X, y + REFRESH_Y, REFRESH_W, REFRESH_H,
            REFRESH_SRC_X, REFRESH_SPRITE_Y_OFFSET, Component.empty(), b -> resetFireflyColor());
        colorRefreshButton.visible = false;
        addRenderableWidget(colorRefreshButton);

        // Applies the restored panel to the axis buttons and sliders, which must all exist by this
        // point.
        updatePanelVisibility();
    }


    @Override
    public boolean keyPressed(KeyEvent event) {
        // Text boxes get keys first so editing keys reach them.
        if (searchBox.keyPressed(event)) return true;
        if (colorBox.keyPressed(event)) return true;
        // While a visible text box has focus, every key except Escape is swallowed, so keys such
        // as the inventory key do not close the screen mid-typing; Escape still reaches super and
        // closes it.
        boolean textBoxCapturing = (searchBox.isFocused() && searchBox.isVisible())
            || (colorBox.isFocused() && colorBox.isVisible());
        if (textBoxCapturing && !event.isEscape()) return true;
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        // Characters go to whichever box accepts them before the screen sees them.
        if (searchBox.charTyped(event)) return true;
        if (colorBox.charTyped(event)) return true;
        return super.charTyped(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int listLeft = leftPos + LIST_LOCAL_X;
        int listRight = listLeft + LIST_ROW_W;
        int listTop = topPos + LIST_FIRST_ROW_Y;
        // The scroll area spans 5*17 = 85 px, which includes the row gaps, unlike the 15 px hit
        // boxes used for clicks.
        int listBottom = listTop + LIST_ROWS * LIST_ROW_PITCH;
        if (mouseX >= listLeft && mouseX <= listRight && mouseY >= listTop && mouseY <= listBottom) {
            // With 12 matches maxOffset is 7, so rows 7..11 are the last page; with 5 or fewer it
            // stays 0.
            int maxOffset = Math.max(0, filteredIds.size() - LIST_ROWS);
            // Using the sign moves exactly one row per notch whatever the scroll magnitude;
            // positive scrollY (wheel up) lowers the offset.
            scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset - (int) Math.signum(scrollY)));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x(), mouseY = event.y();
        // Finds the row under the cursor using half-open bounds, so gap pixels between rows hit
        // nothing.
        for (int i = 0; i < LIST_ROWS; i++) {
            int rowLeft = leftPos + LIST_LOCAL_X, rowRight = rowLeft + LIST_ROW_W;
            int rowTop = topPos + LIST_FIRST_ROW_Y + i * LIST_ROW_PITCH;
            int rowBottom = rowTop + LIST_ROW_H;
            if (mouseX >= rowLeft && mouseX < rowRight && mouseY >= rowTop && mouseY < rowBottom) {
                int idx = scrollOffset + i;
                // A click on a blank row below the last match breaks out and goes to super.
                if (idx < filteredIds.size()) {
                    Identifier chosen = filteredIds.get(idx);
                    // Sends the full id string; the yellow highlight changes only once the server
                    // syncs the block entity back.
                    ClientPacketDistributor.sendToServer(
                        new SetParticlePacket(menu.pos, chosen.toString()));
                    return true;
                }
                break;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Forwards left-button drags to the focused widget, which is how a slider keeps moving
        // while dragged.
        if (getFocused() != null && isDragging() && event.button() == 0) {
            if (getFocused().mouseDragged(event, dragX, dragY)) return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }


    private void onSearchChanged(String query) {
        // Case-insensitive substring match on the full id, namespace included, so "craft:fl"
        // matches "minecraft:flame".
        String q = query.trim().toLowerCase();
        filteredIds = q.isEmpty() ? allParticleIds
            : allParticleIds.stream().filter(id -> id.toString().toLowerCase().contains(q)).toList();
        // Reset so the old offset cannot point past a shorter filtered list.
        scrollOffset = 0;
    }

    /**
     * True only on the SETUP panel with a loaded block entity whose selected particle is in
     * TINTABLE_PARTICLE_IDS.
     */
    private boolean isColorRowActive() {
        ParticleGeneratorBlockEntity be = be();
        if (activePanel != Panel.SETUP || be == null) return false;
        Identifier selected = be.getSelectedParticle();
        return selected != null && TINTABLE_PARTICLE_IDS.contains(selected);
    }

    private void onColorChanged(String value) {
        // Incomplete input turns the text red and sends nothing; only a full six-digit value is
        // sent.
        boolean complete = HEX_COMPLETE.matcher(value).matches();
        colorBox.setTextColor(complete ? HEX_COLOR_COMPLETE : HEX_COLOR_INCOMPLETE);
        if (complete) {
            // Drops the '#', so "#FF8800" parses to 0xFF8800 = 16746496.
            int rgb = Integer.parseInt(value.substring(1), 16);
            ClientPacketDistributor.sendToServer(new SetFireflyColorPacket(menu.pos, rgb));
        }
    }

    private void resetFireflyColor() {
        // EditBox.setValue calls the responder, so this also sends the default colour through
        // onColorChanged.
        colorBox.setValue(DEFAULT_FIREFLY_COLOR_HEX);
    }


    private void togglePanel() {
        // Cycles OFFSET→SIZE→SETUP→OFFSET, then updates the sprite and visibility locally before
        // telling the server which panel to remember.
        activePanel = switch (activePanel) {
            case OFFSET -> Panel.SIZE;
            case SIZE   -> Panel.SETUP;
            case SETUP  -> Panel.OFFSET;
        };
        applyToggleSprite();
        updatePanelVisibility();
        ClientPacketDistributor.sendToServer(new SetPanelPacket(menu.pos, activePanel.ordinal()));
    }

    private void applyToggleSprite() {
        switch (activePanel) {
            case OFFSET -> {
                panelToggleButton.setSpriteX(SPRITE_OFFSET);
                panelToggleButton.setSpriteYOffset(0);
            }
            case SIZE -> {
                panelToggleButton.setSpriteX(SPRITE_SIZE);
                panelToggleButton.setSpriteYOffset(0);
            }
            case SETUP -> {
                panelToggleButton.setSpriteX(SPRITE_SETUP);
                panelToggleButton.setSpriteYOffset(SPRITE_SETUP_Y_OFFSET);
            }
        }
    }

    /**
     * Axis buttons and sliders swap on SETUP; the colour row is not handled here but per frame in
     * extractRenderState, because it also depends on the selected particle.
     */
    private void updatePanelVisibility() {
        boolean setup = activePanel == Panel.SETUP;
        for (TexturedButton b : axisButtons) b.visible = !setup;
        speedSlider.visible = setup;
        densitySlider.visible = setup;
    }

    /**
     * Argument order is density then speed.
     */
    private void sendSetup() {
        ClientPacketDistributor.sendToServer(new SetSetupPacket(
            menu.pos, densitySlider.getLevel(), speedSlider.getLevel()));
    }

    /**
     * Anything other than OFFSET sends a size adjustment; in practice that is SIZE, since the axis
     * buttons are hidden on SETUP.
     */
    private void sendDelta(int axis, double delta) {
        if (activePanel == Panel.OFFSET) {
            ClientPacketDistributor.sendToServer(new AdjustOffsetPacket(menu.pos, axis, delta));
        } else {
            ClientPacketDistributor.sendToServer(new AdjustSizePacket(menu.pos, axis, delta));
        }
    }

    /**
     * The server flips the state; the sprite follows on a later frame from the synced block state.
     */
    private void toggleHidden() {
        ClientPacketDistributor.sendToServer(new ToggleHiddenPacket(menu.pos));
    }

    private void toggleHitbox() {
        ClientPacketDistributor.sendToServer(new ToggleShowHitboxPacket(menu.pos));
    }

    /**
     * Picks the target mode from the client copy: 1 becomes 0 and anything else becomes 1, so with
     * no block entity it sends 1.
     */
    private void toggleRedstoneMode() {
        ParticleGeneratorBlockEntity be = be();
        int current = be != null ? be.getRedstoneMode() : 0;
        ClientPacketDistributor.sendToServer(
            new SetRedstoneModePacket(menu.pos, current == 1 ? 0 : 1));
    }

    private boolean isHidden() {
        if (minecraft == null || minecraft.level == null) return false;
        BlockState state = minecraft.level.getBlockState(menu.pos);
        // Checks hasProperty first, since getValue throws if the block at menu.pos is no longer a
        // generator.
        return state.hasProperty(ParticleGeneratorBlock.HIDDEN)
            && state.getValue(ParticleGeneratorBlock.HIDDEN);
    }


    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Draws the whole atlas shifted by the source origin so the panel region lines up with
        // leftPos/topPos.
        graphics.blit(RenderPipelines.GUI_TEXTURED, MAIN_ATLAS,
            leftPos - MAIN_SRC_X, topPos - MAIN_SRC_Y,
            0.0F, 0.0F,
            TEX_W, TEX_H, TEX_W, TEX_H);

        // The colour chip and hex box background go under the widgets, matching where the colour
        // widgets appear.
        if (activePanel == Panel.SETUP && isColorRowActive()) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS,
                leftPos + COLOR_CHIP_X, topPos + COLOR_CHIP_Y, 0.0F, COLOR_CHIP_SRC_Y, SETUP_CHIP_W, SETUP_CHIP_H, TEX_W, TEX_H);
            graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS,
                leftPos + HEX_BOX_X, topPos + HEX_BOX_Y, HEX_BOX_SRC_X, HEX_BOX_SRC_Y, HEX_BOX_W, HEX_BOX_H, TEX_W, TEX_H);
        }
    }

    /**
     * Left empty so neither the title nor the inventory label is drawn.
     */
    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Visibility is recomputed every frame because the selected particle can change from a
        // server sync, not just from clicks here.
        boolean colorRowActive = isColorRowActive();
        if (colorBox.visible != colorRowActive) {
            colorBox.visible = colorRowActive;
            // Dropping focus when hidden stops keyPressed and charTyped, which always forward to
            // colorBox, from editing an invisible box.
            if (!colorRowActive) colorBox.setFocused(false);
        }
        colorRefreshButton.visible = colorRowActive;
        // Background and widgets are drawn by super first; the list, chips and values below are
        // drawn over them.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        ParticleGeneratorBlockEntity be = be();


        int x = leftPos, y = topPos;
        for (int i = 0; i < LIST_ROWS; i++) {
            int idx = scrollOffset + i;
            if (idx < filteredIds.size()) {
                int rowTop = y + LIST_FIRST_ROW_Y + i * LIST_ROW_PITCH;
                // Same half-open row bounds as mouseClicked, so the hover bar matches what a click
                // would pick.
                if (mouseX >= x + LIST_LOCAL_X && mouseX < x + LIST_LOCAL_X + LIST_ROW_W && mouseY >= rowTop && mouseY < rowTop + LIST_ROW_H) {
                    graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS,
                        x + LIST_LOCAL_X, rowTop, 0.0F, ROW_HOVER_BAR_SRC_Y, LIST_ROW_W, LIST_ROW_H, TEX_W, TEX_H);
                }
                Identifier id = filteredIds.get(idx);
                // The selected particle is highlighted in yellow; all other rows use the dark
                // colour.
                boolean selected = be != null && id.equals(be.getSelectedParticle());
                int color = selected ? COLOR_SELECTED : COLOR_UNSELECTED;
                graphics.text(font, id.toString(), x + LIST_TEXT_LOCAL_X, rowTop + LIST_TEXT_Y_OFFSET, color, false);
            }
        }

        if (activePanel == Panel.SETUP) {

            graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS, leftPos + SETUP_CHIP_X, topPos + SETUP_SPEED_CHIP_Y, 0F, SETUP_SPEED_CHIP_SRC_Y, SETUP_CHIP_W, SETUP_CHIP_H, TEX_W, TEX_H);
            graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS, leftPos + SETUP_CHIP_X, topPos + SETUP_DENSITY_CHIP_Y, 0F, SETUP_DENSITY_CHIP_SRC_Y, SETUP_CHIP_W, SETUP_CHIP_H, TEX_W, TEX_H);
        } else {
            // OFFSET and SIZE share the same axis label strips and value boxes; only the numbers
            // differ.
            for (int a = 0; a < 3; a++) {

                int rowY = topPos + AXIS_ROW_Y[a];
                graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS, leftPos + AXIS_LABEL_X, rowY, 0.0F, AXIS_LABEL_SRC_Y[a], AXIS_LABEL_W, AXIS_LABEL_H, TEX_W, TEX_H);

                graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS, leftPos + VALUE_BOX_X, rowY, VALUE_BOX_SRC_X, VALUE_BOX_SRC_Y, VALUE_BOX_W, VALUE_BOX_H, TEX_W, TEX_H);
            }
        }

        if (be != null) {
            if (activePanel == Panel.OFFSET) {

                double[] v = { be.getOffsetX(), be.getOffsetY(), be.getOffsetZ() };
                for (int a = 0; a < 3; a++) {
                    int rowY = topPos + AXIS_ROW_Y[a];
                    // Shown rounded: Math.round gives 2.5 → 3 and -2.5 → -2.
                    String txt = String.valueOf(Math.round(v[a]));
                    // 23 / 2 + 1 = 12 is the middle of the 23 px value box.
                    int centerX = leftPos + VALUE_BOX_X + VALUE_BOX_W / 2 + 1;
                    int ty = rowY + 6;

                    // A translucent black copy one pixel lower acts as a drop shadow under the
                    // white text.
                    graphics.text(font, txt, centerX - font.width(txt) / 2, ty + 1, 0x66000000, false);
                    graphics.text(font, txt, centerX - font.width(txt) / 2, ty, 0xFFFFFFFF, false);
                }
            } else if (activePanel == Panel.SIZE) {

                // Same layout as the offset rows, fed from the size values.
                double[] v = { be.getSizeX(), be.getSizeY(), be.getSizeZ() };
                for (int a = 0; a < 3; a++) {

                    int rowY = topPos + AXIS_ROW_Y[a];
                    String txt = String.valueOf(Math.round(v[a]));
                    int centerX = leftPos + VALUE_BOX_X + VALUE_BOX_W / 2 + 1;
                    int ty = rowY + 6;

                    graphics.text(font, txt, centerX - font.width(txt) / 2, ty + 1, 0x66000000, false);
                    graphics.text(font, txt, centerX - font.width(txt) / 2, ty, 0xFFFFFFFF, false);
                }
            }
        }


        // Label strips under both right-column toggles are drawn on every panel.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS, leftPos + RIGHT_COL_X, topPos + BLOCK_LABEL_Y, 0F, BLOCK_LABEL_SRC_Y, RIGHT_COL_W, BLOCK_LABEL_H, TEX_W, TEX_H);
        graphics.blit(RenderPipelines.GUI_TEXTURED, BUTTON_ATLAS, leftPos + RIGHT_COL_X, topPos + HITBOX_LABEL_Y, 0F, HITBOX_LABEL_SRC_Y, RIGHT_COL_W, HITBOX_LABEL_H, TEX_W, TEX_H);

        // Re-derives each toggle sprite from synced state every frame, so the buttons follow
        // server changes; a button is left alone while it reports a pressed visual, so its press
        // sprite is not overwritten.
        if (be != null) {
            if (!hideButton.isPressedVisual())
                hideButton.setSpriteX(isHidden() ? SPRITE_SHOW : SPRITE_HIDE);
            if (!hitboxButton.isPressedVisual())
                hitboxButton.setSpriteX(be.isShowHitbox() ? SPRITE_HIDE : SPRITE_SHOW);
            if (!redstoneModeButton.isPressedVisual()) {
                // The tooltip is updated along with the sprite so both show the same mode.
                boolean active = be.getRedstoneMode() == 1;
                redstoneModeButton.setSpriteX(active ? SPRITE_REDSTONE_ACTIVE : SPRITE_REDSTONE_IGNORED);
                redstoneModeButton.setTooltip(active ? TOOLTIP_REDSTONE_ACTIVE : TOOLTIP_REDSTONE_IGNORED);
            }
        }

    }

}
